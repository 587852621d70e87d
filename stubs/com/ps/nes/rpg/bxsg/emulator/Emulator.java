/*
 * Stand-in for the emulator core, the engine and renderer that play a ROM, which are not rebuilt
 * here. It only checks that a ROM can be loaded: the file must be readable and start with the
 * iNES signature "NES" 0x1A.
 */
package com.ps.nes.rpg.bxsg.emulator;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class Emulator {

	private static final byte[] INES_SIGNATURE = { 'N', 'E', 'S', 0x1A };

	/** True when the file at path is a ROM the core accepts. */
	public static boolean loadROM(String path) {
		byte[] header = new byte[INES_SIGNATURE.length];
		try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
			in.readFully(header);
		} catch (IOException e) {
			return false;
		}
		return Arrays.equals(header, INES_SIGNATURE);
	}
}
