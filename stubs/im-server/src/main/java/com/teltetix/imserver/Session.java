// Stand-in for the messaging server of 001_com's SDK: one client connection (a JSON object a line, UTF-8).
package com.teltetix.imserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class Session implements Runnable {

    private final ImServer server;
    private final Socket socket;
    private final BufferedWriter out;
    // set by a successful login
    String userId;

    Session(ImServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
    }

    @Override
    public void run() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isBlank()) {
                    continue;
                }
                JsonObject packet;
                try {
                    packet = JsonParser.parseString(line).getAsJsonObject();
                } catch (RuntimeException e) {
                    ImServer.log("bad line from " + this + ": " + line);
                    continue;
                }
                server.handle(this, packet);
            }
        } catch (IOException e) {
            // the link dropped
        }
        close();
        server.closed(this);
    }

    /**
     * Writes one line; a failed write closes the link.
     */
    void send(JsonObject packet) {
        try {
            synchronized (out) {
                out.write(packet.toString());
                out.write('\n');
                out.flush();
            }
        } catch (IOException e) {
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    @Override
    public String toString() {
        return (userId != null ? userId : "?") + "@" + socket.getPort();
    }
}
