package com.bralerix.emojidown;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.io.IOException;

import stubserver.StubServer;

/** Tests that fetch from the stub server, on a free port of 127.0.0.1, over stubs/pictures. */
public abstract class ServedTest {
    static StubServer server;

    static StubServer newServer() throws IOException {
        return new StubServer(0, new File("stubs/pictures"));
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = newServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
