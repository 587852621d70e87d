/*
 * Downloads INI-style text over HTTP and keeps it as an ordered map from section name to
 * Properties. read streams the response line by line, strips anything shaped like an HTML tag, and
 * passes each line to parseLine. parseLine tracks the section being filled in the shared fields
 * current and currentSection. getValue and changeProperty then query or edit that map; nothing in
 * this class clears sections, so later read calls add to what earlier ones stored.
 */
package com.ps.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通过 http 读取 ini 配置的工具类
 */
public class HttpIniReader{


		  private static final String regxpForHtml = "<([^>]*)>"; 
	      /**
	       * Sections keep the order in which their first key line appears; a header with no key
	       * lines never gets an entry, because entries are only put when a key is stored.
	       */
	      protected HashMap sections = new LinkedHashMap();
	      private Properties current;
	      private String currentSection;
		  protected String fileName = null; 

	      /**
	       * 功能：从http连接中读信息--->核心
	       */
	    public int read(String urls){
	        // Counts every line received, including blank and header lines, not only key lines.
	        int read_line = 0;
	        HttpURLConnection conn = null;
	        try {
	        	   URL url = new URL(urls);
	        	   conn = (HttpURLConnection)url.openConnection();
	        	   InputStreamReader inputStr = new InputStreamReader(conn.getInputStream(),"UTF8");
	        	   BufferedReader bufStr = new BufferedReader(inputStr);
	        	   String strLine = "";
	        	   while((strLine = bufStr.readLine())!=null){
	        		  	// Tags are removed before parsing, so a line like <p>[a]</p> still yields
	        		  	// the header [a].
	        		  	strLine = filterHtml(strLine);
	        		    System.out.println(strLine);
	        		    ++read_line;
	        		    parseLine(strLine);
	        	   }
	        	   bufStr.close();
	        	} catch (Exception e) {
	        		 e.printStackTrace();
	        	} finally {
	        		 // Also closes the response stream when reading it failed.
	        		 if (conn != null) conn.disconnect();
	        	}
        	// Exceptions are printed and swallowed, so the count covers the lines handled before
        	// the end or the failure, and is 0 when the URL cannot be opened.
        	return read_line;
	    }

	    protected void parseLine(String line)
	   {
	     line = line.trim();
	     String sectionName;
	     // Any trimmed line ending in ']' counts as a header; brackets are removed wherever they
	     // occur, so "[ads]" gives section ads and "x]" gives x.
	     if (line.matches(".*]"))
	     {
	       sectionName = line.replace("]", "");
	       sectionName = sectionName.replace("[", "");
	       this.currentSection = sectionName;
	       // A fresh Properties for each header means a repeated [ads] header replaces the earlier
	       // keys of ads as soon as its first key line is stored.
	       this.current = new Properties();
	     }
	     // A key line before any section header has no section to go to and is skipped.
	     else if (this.current != null && line.matches(".*=.*"))
	    {
	       // Splits at the first '=', so "a = b=c" stores key a with value "b=c".
	       int i = line.indexOf('=');
	       String name = line.substring(0, i);
	       String value = line.substring(i + 1);
	       this.current.setProperty(name.trim(), value.trim());
	       // Putting the same object again on every key line is what first registers the section
	       // in the map.
	       this.sections.put(this.currentSection, this.current);
	     }
	   }

	   public String getValue(String section, String key)
	   {
	     // Section lookup is exact and untrimmed; an unknown section or key gives null.
	     Properties p = (Properties)this.sections.get(section);
	     if (p == null) {
	       return null;
	     }
	     return p.getProperty(key);
	   }

	   public boolean changeProperty(String sectionName, String key, String value)
	   {
	     return changeProperty(sectionName, key, value, true);
	   }

	   public boolean changeProperty(String sectionName, String key, String value, boolean flagAdd)
	   {
	     // An empty key is refused; a null key would throw here.
	     if (key.length() == 0) {
	       return false;
	     }
	     sectionName = sectionName.trim();
	     Properties p = (Properties)this.sections.get(sectionName);
	     // For a missing section, flagAdd creates it with one trimmed entry; with flagAdd false
	     // nothing changes.
	     if (p == null) {
	       if (flagAdd) {
	         this.current = new Properties();
	         this.current.setProperty(key.trim(), value.trim());
	         this.sections.put(sectionName, this.current);
	         return true;
	       }
	       return false;
	     }
	     // In an existing section, key and value are stored untrimmed, unlike the new-section
	     // path.
	     p.setProperty(key, value);
	     return true;
	   }
	   
	   /**
	    * 功能：过滤文本html标签
	    * @param str
	    * @return
	    */
	   public static String filterHtml(String str) {   
		   Pattern pattern = Pattern.compile(regxpForHtml);   
		   Matcher matcher = pattern.matcher(str);   
		   StringBuffer sb = new StringBuffer();   
		   boolean found = matcher.find();   
		   while (found) {   
		    // Each <...> match is replaced by nothing, so "a<b>c" becomes "ac"; a '<' with no
		    // closing '>' is kept.
		    matcher.appendReplacement(sb, "");   
		    found = matcher.find();   
		   }   
		   matcher.appendTail(sb);   
		   return sb.toString();   
		  } 
	   
	   protected String getPropertiesString(Properties p)
	   {
	     StringBuilder sb = new StringBuilder();
	     Iterator keys = p.keySet().iterator();
	     while (keys.hasNext()) {
	       String key = keys.next().toString();
	       // Each entry adds "\nkey=value", so the result starts with a newline, is empty for
	       // empty Properties, and follows the key set's iteration order.
	       sb.append("\n").append(key).append("=").append(p.get(key));
	     }
	     return sb.toString();
	   }

	
}
