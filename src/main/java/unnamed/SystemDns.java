/*
 * OkHttp Dns that resolves through the platform resolver and returns IPv4 addresses ahead of the
 * others, so connections try IPv4 first.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Dns;

public final class SystemDns implements Dns {

    @Override
    public final List<InetAddress> lookup(String host) throws UnknownHostException {
        if (host == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> result = new ArrayList<>();
            // Inserting each IPv4 address at index 0 reverses their relative order: resolver
            // output v4a, v6, v4b becomes v4b, v4a, v6.
            for (InetAddress addr : InetAddress.getAllByName(host)) {
                if (addr instanceof Inet4Address) {
                    // IPv4 addresses are placed before the others.
                    result.add(0, addr);
                } else {
                    result.add(addr);
                }
            }
            return result;
        } catch (NullPointerException e) {
            // A NullPointerException from the platform lookup is rethrown as UnknownHostException
            // with it as cause, the checked type that Dns callers handle.
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
