/*
 * Records timing and size metrics for one RequestTask's OkHttp call by writing into owner.metrics
 * as each event fires. Start and end hooks stamp a new Date for the DNS, connect, TLS, request and
 * response phases. Byte counts are copied from the event arguments. Both callEnd and callFailed
 * call metrics.finish, so the record is closed on either outcome, while several hooks are empty
 * and record nothing.
 */
package net.jalvovia;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class TimingListener extends EventListener {
    public final RequestTask owner;

    public TimingListener(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void callStart(Call call) { }

    @Override
    public void callEnd(Call call) {
        owner.metrics.finish();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        owner.metrics.finish();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        owner.metrics.dnsStart = new Date();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        owner.metrics.dnsEnd = new Date();
    }

    /**
     * The remote address and port are taken only when the socket address has a resolved address;
     * otherwise the earlier values stay.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        owner.metrics.connectStart = new Date();
        if (inetSocketAddress != null && inetSocketAddress.getAddress() != null) {
            owner.metrics.remoteAddress = inetSocketAddress.getAddress().getHostAddress();
            owner.metrics.remotePort = inetSocketAddress.getPort();
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        owner.metrics.secureConnectStart = new Date();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        owner.metrics.secureConnectEnd = new Date();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        owner.metrics.connectEnd = new Date();
    }

    /**
     * A failed connect still stamps connectEnd, so the connect phase gets an end time even when
     * the attempt fails.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        owner.metrics.connectEnd = new Date();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) { }

    @Override
    public void connectionReleased(Call call, Connection connection) { }

    @Override
    public void requestHeadersStart(Call call) {
        owner.metrics.requestStart = new Date();
    }

    /**
     * Header size is measured as the length of the string form of request.d_3, a character count
     * rather than an encoded byte count.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        owner.metrics.requestHeadersLength = request.d_3.toString().length();
    }

    @Override
    public void requestBodyStart(Call call) { }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        owner.metrics.requestEnd = new Date();
        owner.metrics.requestBodyBytes = byteCount;
    }

    /**
     * A failed request reports zero body bytes instead of a partial count.
     */
    @Override
    public void requestFailed(Call call, IOException ioe) {
        owner.metrics.requestBodyBytes = 0L;
    }

    @Override
    public void responseHeadersStart(Call call) {
        owner.metrics.responseStart = new Date();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        Headers headers = response.headers();
        if (headers != null) {
            // An empty header block leaves responseHeadersBytes as it was rather than setting it
            // to 0.
            if (headers.byteCount() > 0L) {
                owner.metrics.responseHeadersBytes = headers.byteCount();
            }
        }
    }

    @Override
    public void responseBodyStart(Call call) { }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        owner.metrics.responseEnd = new Date();
        owner.metrics.responseBodyBytes = byteCount;
    }

    /**
     * Only responseEnd is stamped on failure; responseBodyBytes keeps its previous value.
     */
    @Override
    public void responseFailed(Call call, IOException ioe) {
        owner.metrics.responseEnd = new Date();
    }
}
