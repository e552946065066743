/*
 * Resolves one host name to its textual IP address, wrapped as a Callable so an executor can run
 * the blocking lookup; a failed lookup throws UnknownHostException.
 */
package com.prinodor.pay.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

class HostAddressTask implements Callable<String> {
    private final String host;

    HostAddressTask(String host) {
        this.host = host;
    }

    @Override
    public String call() throws UnknownHostException {
        return resolveHostAddress();
    }

    public String resolveHostAddress() throws UnknownHostException {
        return InetAddress.getByName(host).getHostAddress();
    }
}
