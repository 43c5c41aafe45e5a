package com.prisalix.core;

import android.content.Context;
import android.text.TextUtils;

import com.elmedor.IMManager;
import com.elmedor.data.UcsStore;
import com.elmedor.data.db.DatabaseManager;
import com.prisalix.UCSManager;
import com.prisalix.data.UcsReason;
import com.prisalix.task.PacketTask;
import com.prisalix.tcp.packet.Packet;
import com.prisalix.tools.CustomLog;
import com.brasavex.call.VoipCore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP link to the messaging server: one JSON object a line, UTF-8. Server address from prefs
 * UCS_DEMO_DEFAULT/UCS_CSADDRESS ("host:port"). A reader thread takes the lines: answers go to
 * the PacketTask waiting for their seq, the rest to IMManager, UCSManager and VoipCore.
 */
public class UCSTCPCore {

    private static final int DEFAULT_PORT = 8082;
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int LOGIN_TIMEOUT = 15 * 1000;

    private static Context mContext;
    private static Socket mSocket;
    private static BufferedWriter mWriter;
    private static volatile boolean mLogin = false;
    private static String mLoginToken;
    private static volatile UcsReason mLoginAnswer;
    private static int mSeq = 0;

    private static final Map<Integer, PacketTask<?>> mWaiting = new ConcurrentHashMap<Integer, PacketTask<?>>();
    private static final Map<Integer, PacketTask.Status> mStatus = new ConcurrentHashMap<Integer, PacketTask.Status>();
    // one thread for the writes that nobody waits for
    private static final ExecutorService mSendExecutor = Executors.newSingleThreadExecutor();

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static boolean isLogin() {
        return mLogin;
    }

    private static synchronized int nextSeq() {
        return ++mSeq;
    }

    /**
     * [BACKGROUND THREAD] Opens a new link and logs in with the token. The task's handlePacket gets
     * the server's answer on the reader thread before any later line is read.
     */
    public static UcsReason login(PacketTask<?> task, String token) {
        if (mLogin && mSocket != null && TextUtils.equals(token, mLoginToken)) {
            return new UcsReason(0).setMsg("已登录");
        }
        close();
        if (TextUtils.isEmpty(token)) {
            return new UcsReason(300100).setMsg("token为空");
        }
        if (mContext == null) {
            return new UcsReason(300100).setMsg("SDK未初始化");
        }
        String address = mContext.getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE)
                .getString("UCS_CSADDRESS", "");
        if (TextUtils.isEmpty(address)) {
            return new UcsReason(300100).setMsg("服务器地址为空");
        }
        try {
            open(address);
        } catch (IOException e) {
            CustomLog.e("connect " + address + " failed: " + e);
            return new UcsReason(300105).setMsg("连接服务器失败");
        }
        mLoginAnswer = null;
        task.packet = new Packet("login").put("token", token);
        if (!request(task, LOGIN_TIMEOUT) || mLoginAnswer == null) {
            close();
            return new UcsReason(300105).setMsg("登录超时");
        }
        if (mLoginAnswer.getReason() != 0) {
            close();
            return mLoginAnswer;
        }
        mLoginToken = token;
        return mLoginAnswer;
    }

    /**
     * [READER THREAD] The server's answer to the login. On success the user and the user's
     * database are set before the queued messages that follow it are read.
     */
    public static void onLoginAnswer(Packet p) {
        if (p.getCode() == 0) {
            String userId = p.getString("userId");
            UcsStore.setUsername(userId);
            UcsStore.setDbName("UCSIM_" + userId);
            DatabaseManager.getInstance().closeDatabase();
            mLogin = true;
            CustomLog.v("login ok: " + userId);
        }
        mLoginAnswer = new UcsReason(p.getCode()).setMsg(p.getString("msg"));
    }

    private static void open(String address) throws IOException {
        String hostPort = address.trim();
        int scheme = hostPort.indexOf("://");
        if (scheme >= 0) {
            hostPort = hostPort.substring(scheme + 3);
        }
        while (hostPort.endsWith("/")) {
            hostPort = hostPort.substring(0, hostPort.length() - 1);
        }
        String host = hostPort;
        int port = DEFAULT_PORT;
        int colon = hostPort.lastIndexOf(':');
        if (colon > 0) {
            host = hostPort.substring(0, colon);
            try {
                port = Integer.parseInt(hostPort.substring(colon + 1));
            } catch (NumberFormatException e) {
                throw new IOException("bad port in " + address);
            }
        }
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
        synchronized (UCSTCPCore.class) {
            mSocket = socket;
            mWriter = writer;
        }
        final Socket readSocket = socket;
        new Thread("UCSTCPCore-reader") {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Packet p = Packet.parse(line);
                        if (p != null) {
                            dispatch(p);
                        }
                    }
                } catch (IOException e) {
                    CustomLog.v("link read ended: " + e);
                }
                onClosed(readSocket);
            }
        }.start();
    }

    /**
     * Drops the link on purpose: no reconnect follows.
     */
    public static void close() {
        Socket socket;
        synchronized (UCSTCPCore.class) {
            socket = mSocket;
            mSocket = null;
            mWriter = null;
            mLogin = false;
            mLoginToken = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        failWaiting();
    }

    private static void onClosed(Socket socket) {
        boolean lost;
        synchronized (UCSTCPCore.class) {
            // a link replaced or closed on purpose has already been cleared
            lost = socket == mSocket;
            if (lost) {
                mSocket = null;
                mWriter = null;
                mLogin = false;
                mLoginToken = null;
            }
        }
        if (lost) {
            failWaiting();
            UCSManager.onConnectionLost();
        }
    }

    private static void failWaiting() {
        for (Integer seq : mStatus.keySet()) {
            PacketTask.Status status = mStatus.get(seq);
            if (status != null) {
                synchronized (status) {
                    status.code = -1;
                    status.ready = true;
                    status.notifyAll();
                }
            }
        }
    }

    /**
     * [BACKGROUND THREAD] Sends task.packet with a new seq and waits for the answer, which the
     * reader hands to task.handlePacket. False when the link is down or no answer came in time.
     */
    public static boolean request(PacketTask<?> task, long timeoutMs) {
        int seq = nextSeq();
        task.packet.put("seq", seq);
        PacketTask.Status status = new PacketTask.Status();
        mWaiting.put(seq, task);
        mStatus.put(seq, status);
        try {
            if (!send(task.packet)) {
                return false;
            }
            long end = System.currentTimeMillis() + timeoutMs;
            synchronized (status) {
                while (!status.ready) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        break;
                    }
                    try {
                        status.wait(left);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                return status.ready && status.code == 0;
            }
        } finally {
            mWaiting.remove(seq);
            mStatus.remove(seq);
        }
    }

    /**
     * Writes one line; false when there is no link or the write failed.
     */
    public static boolean send(Packet p) {
        BufferedWriter writer;
        synchronized (UCSTCPCore.class) {
            writer = mWriter;
        }
        if (writer == null) {
            return false;
        }
        try {
            synchronized (writer) {
                writer.write(p.toString());
                writer.write('\n');
                writer.flush();
            }
            return true;
        } catch (IOException e) {
            CustomLog.e("send failed: " + e);
            return false;
        }
    }

    /**
     * Sends off the calling thread, for packets that get no answer.
     */
    public static void post(final Packet p) {
        mSendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!send(p)) {
                    CustomLog.e("not sent: " + p.getCmd());
                }
            }
        });
    }

    private static void dispatch(Packet p) {
        int seq = p.getSeq();
        PacketTask<?> task = seq != 0 ? mWaiting.get(seq) : null;
        if (task != null) {
            PacketTask.Status status = mStatus.get(seq);
            task.handlePacket(p);
            if (status != null) {
                synchronized (status) {
                    status.code = 0;
                    status.ready = true;
                    status.notifyAll();
                }
            }
            return;
        }
        String cmd = p.getCmd();
        if ("msg".equals(cmd) || cmd.startsWith("disc")) {
            if (mContext != null) {
                IMManager.getInstance(mContext).handlePacket(p);
            }
        } else if ("trans".equals(cmd) || "kicked".equals(cmd)) {
            UCSManager.handlePacket(p);
        } else {
            VoipCore.handlePacket(p);
        }
    }
}
