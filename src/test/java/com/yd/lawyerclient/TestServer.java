package com.yd.lawyerclient;

import java.io.IOException;

import lawserver.LawServer;

/**
 * The replacement server (stubs/server), started once on a free port of this machine; the app is
 * pointed at it through the lawyerclient.host setting before its first request.
 */
public final class TestServer {
    private static LawServer server;

    private TestServer() {
    }

    /** The running server with its seed state restored. */
    public static synchronized LawServer fresh() throws IOException {
        if (server == null) {
            server = LawServer.start(0);
            System.setProperty("lawyerclient.host", server.baseUrl());
        }
        server.reset();
        return server;
    }
}
