/*
 * Resolves host names for a RequestTask. It first applies the task's hostOverride by pairing the
 * requested host name with the address parsed from the override's ip. Otherwise it hands the
 * lookup to FallbackDns.
 */
package net.jalvovia;

import resolver.FallbackDns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public final class DnsResolver implements Dns {
    public final RequestTask owner;

    public DnsResolver(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // The override applies only when its host equals the requested name exactly; an unset,
        // empty or unparsable ip leaves address null, so the lookup falls through to FallbackDns
        // instead of failing.
        if (owner.hostOverride != null && hostname.equals(owner.hostOverride.host)) {
            InetAddress address = null;
            String ip = owner.hostOverride.host;
            if (ip != null) {
                String byIp = owner.hostOverride.ip;
                if (byIp != null && byIp.length() != 0) {
                    try {
                        // getByAddress attaches the requested host name to the raw bytes resolved
                        // from the override's ip, so the single returned address carries both.
                        address = InetAddress.getByAddress(ip, InetAddress.getByName(byIp).getAddress());
                    } catch (Exception e) {
                        address = null;
                    }
                }
            }

            if (address != null) {
                List<InetAddress> list = new ArrayList<>();
                list.add(address);
                return list;
            }
        }

        // A new FallbackDns is created for each lookup that the override does not answer.
        return new FallbackDns().lookup(hostname);
    }
}
