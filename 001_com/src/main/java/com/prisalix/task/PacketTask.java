package com.prisalix.task;

import com.prisalix.tcp.packet.Packet;

/**
 * Utility class that performs packet-based tasks.
 */
public abstract class PacketTask<Result> extends BackgroundTask<Result> {
    public static class Status {
        public int code;
        public boolean ready;
    }

    // ====================
    // LIFECYCLE

    /**
     * Default constructor.
     */
    public PacketTask() {
    }

    // ====================
    // PACKET

    /**
     * Handle an incoming packet.
     * @param p Packet
     */
    public abstract void handlePacket(Packet p);

    public Packet packet;

    /**
     * Does nothing, so packet subclasses only supply handlePacket, doInBackground and
     * onPostExecute; execute2 still calls it before queueing.
     */
    @Override
    public void onPreExecute() {

    }
}
