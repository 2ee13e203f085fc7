package com.drarivo.wallpaper;

import com.drarivo.wallpaper.logic.api.BaseApi;
import com.drarivo.wallpaper.standin.StandInServer;

import java.io.File;
import java.io.IOException;

/**
 * The stand-in server as the tests and the start command run it: on a free port, with the app's
 * hosts pointed at it through the wallpaper.server property.
 */
public final class TestServer {
    private TestServer() {
    }

    public static StandInServer start(File data) throws IOException {
        // Port 0 picks a free port, and url() carries the chosen one into the property.
        StandInServer server = StandInServer.start(0, data);
        System.setProperty("wallpaper.server", server.url());
        // BaseApi builds a Handler when its class loads, which the app does on the main thread first
        BaseApi.toServer(null);
        return server;
    }

    /** The server with its own data, stubs/standin-images. */
    public static StandInServer start() throws IOException {
        return start(new File("stubs/standin-images"));
    }

    public static void stop(StandInServer server) throws IOException {
        // Cleared before the null check, so a failed start still leaves no stale server address
        // behind.
        System.clearProperty("wallpaper.server");
        if (server != null) {
            server.stop();
        }
    }
}
