/*
 * Groups public string fields describing one share item, with no methods.
 */
package com.garbefen.liuhuoxing.bean;

public class ShareDataBean  {
	
	private static final long serialVersionUID = 1L;
	
	public String title;
	public String previewImage;
	public String urlString;
	public String describe;
	public String type;
	
	
}
