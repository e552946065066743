/*
 * A request type with no fields or methods.
 */
package com.prinodor.pay.http.protocol;

public class GetDnsReq {
	
}
