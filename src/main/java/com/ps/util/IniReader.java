/*
 * Reads a UTF-8 ini file into the sections held by HttpIniReader, one parseLine call per line, and
 * writes those sections back out. read must come first, because write reuses the path that read
 * records in fileName.
 */
package com.ps.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 读写本地 ini 配置的工具类
 */
public class IniReader extends HttpIniReader{

	/**
	 * 功能：从本地文件读配置，并记下路径供 write 使用
	 */
	public int read(String path){
		// Like HttpIniReader.read, errors are printed, not thrown.
		fileName = path;
		// Every line handed to parseLine is counted, so a four-line file returns 4 and a file that
		// cannot be opened returns 0.
		int read_line = 0;
		try {
			BufferedReader bufStr = new BufferedReader(new InputStreamReader(new FileInputStream(path),"UTF8"));
			String strLine = "";
			while((strLine = bufStr.readLine())!=null){
				++read_line;
				parseLine(strLine);
			}
			bufStr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return read_line;
	}

	/**
	 * 功能：把所有节写回 read 读过的文件
	 */
	public void write(){
		try {
			// FileOutputStream truncates the file, so this replaces its whole content with the
			// sections in the map's iteration order.
			Writer out = new OutputStreamWriter(new FileOutputStream(fileName),"UTF8");
			Iterator it = sections.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry section = (Map.Entry)it.next();
				out.write("[" + section.getKey() + "]" + getPropertiesString((Properties)section.getValue()) + "\n");
			}
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
