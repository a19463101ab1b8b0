/*
 * Wraps another SSLSocketFactory and forwards every socket creation and cipher-suite query to it.
 * Each socket returned by any createSocket overload passes through enableTls12, which limits SSL
 * sockets to TLS 1.2. Cipher suite lists come unchanged from the wrapped factory.
 */
package com.syvazo.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory wrapper that enables only TLS 1.2 on the SSL sockets it creates.
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * The single entry means any other protocol version, older or newer, is disabled on every SSL
     * socket this factory returns.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.2"};

    final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    private Socket enableTls12(Socket socket) {
        // A plain, non-SSL Socket from the delegate is returned untouched; the instanceof check
        // avoids a ClassCastException for such sockets.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }

    @Override public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // This overload layers SSL over the existing socket s. The protocol limit is set on the
        // returned layer before the caller starts the handshake, which is when the enabled
        // protocols take effect.
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
            InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
