/*
 * Three private strings with no accessors; only reflective code can read or set them.
 */
package com.prinodor.pay.http.protocol;

public class GetDnsResp {
	
	private String webDns;
	private String ext1;
	private String ext2;
	
}
