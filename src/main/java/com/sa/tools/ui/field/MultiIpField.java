/*
 * Checks a semicolon-separated list of IPv4 addresses in a Swing formatted field and, when every
 * entry is valid, rewrites the field in normalized form. verify splits the text, matches each
 * entry against a dotted four-number pattern, range-checks each number and rebuilds the list,
 * while MultiIpFieldInputVerifier drives it through hasInput and verify.
 */
package com.sa.tools.ui.field;

import com.sa.tools.LocalizeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;

public class MultiIpField extends JFormattedTextField implements GuiField {
	private static LocalizeManager lm = LocalizeManager.getInstance();
	
	private Pattern pattern = null;
	
	public MultiIpField() {		
		super();		
		init();
	}
	
	public boolean hasInput() {	
		String s = getText();
		if (s == null || "".equals(s)) return false;
		return true;
	}
	
	public String getText(){
		try{commitEdit();}catch(Exception e){};
		return super.getText();	
	}
	
	public boolean verify() {
		String ip_list = getText();
		StringBuffer filtered = new StringBuffer();
		if(ip_list ==null || ip_list.equals("")){
			return false;		
		}
		// String.split drops trailing empty pieces, so a trailing ";" is ignored and ";" alone
		// yields no entries, which the length check rejects; an empty piece in the middle fails
		// the pattern.
		String[] ips = ip_list.split(";");
		if (ips.length == 0) return false;
		for(int k=0; k<ips.length; k++){
			String text = ips[k];
			Matcher m = pattern.matcher(text);
			if (!m.matches()) {
				return false;
			} else {
				StringBuffer sb = new  StringBuffer();
				for (int i = 1; i < 5; i++) {
					int part = Integer.parseInt(m.group(i));
					if (part < 0 || part > 255) return false;			
					sb.append(part);
					sb.append(".");
				}
				sb.deleteCharAt(sb.length()-1);
				filtered.append(sb.toString());	
				filtered.append(";");	
			}		
		}
		filtered.deleteCharAt(filtered.length()-1);
		// The normalized list is written back only on success; a failed check leaves the text as
		// typed.
		setText(filtered.toString());	
		return true;
	}

	public String getFormatString() {
		
		return lm.localize("multi.ip.pattern");
	}
	
	private void init() {
		pattern = Pattern.compile("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");	
	}
}
