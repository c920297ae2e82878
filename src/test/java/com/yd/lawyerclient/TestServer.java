package com.yd.lawyerclient;

import java.io.IOException;

import lawserver.LawServer;

/**
 * The replacement server (stubs/server), started once on a free port of this machine; the app is
 * pointed at it through the lawyerclient.host setting before its first request.
 */
public final class TestServer {
    /**
     * Static, so one server serves every test in the JVM and the host property is set only once.
     */
    private static LawServer server;
    /** The port of the stopped server, which it starts on again; 0 while it runs. */
    private static int downPort;

    private TestServer() {
    }

    /** The running server with its seed state restored. */
    public static synchronized LawServer fresh() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = LawServer.start(0);
            System.setProperty("lawyerclient.host", server.baseUrl());
        } else if (downPort != 0) {
            // Restarts on the old port, because the host URL set at first start still names it.
            server = LawServer.start(downPort);
            downPort = 0;
        }
        server.reset();
        return server;
    }

    /** Stops the server until the next fresh(): the app's requests then fail as with no network. */
    public static synchronized void down() {
        // Needs a prior fresh(), since server is null until then.
        downPort = server.getPort();
        server.stop();
    }
}
