/*
 * Wraps another SSLSocketFactory so that the sockets it creates are limited to the TLSv1.2
 * protocol. Each createSocket overload forwards its arguments unchanged to the delegate, then
 * passes the result through enableTls12 before returning it. Cipher-suite queries go straight to
 * the delegate.
 */
package com.mivavio.users.network.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * Shared by every socket this class configures. setEnabledProtocols replaces the socket's
     * whole enabled list rather than adding to it, so only TLSv1.2 remains enabled.
     */
    public static final String[] enabledProtocols = new String[]{"TLSv1.2"};

    public final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * A socket that is not an SSLSocket passes through untouched. The same instance that was
     * received is returned.
     */
    public final Socket enableTls12(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket. When autoClose is true, closing the layered
        // socket also closes the underlying one, as with any SSLSocketFactory.
        Socket layeredSocket = delegate.createSocket(socket, host, port, autoClose);
        enableTls12(layeredSocket);
        return layeredSocket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port);
        enableTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        enableTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enableTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        enableTls12(socket);
        return socket;
    }
}
