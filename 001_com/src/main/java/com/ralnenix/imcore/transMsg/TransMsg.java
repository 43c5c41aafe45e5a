/*
 * Models a message as an integer code plus a data string, written as "code=data" and parsed back
 * the same way. Received messages also keep the sender id, message id and send time. The constants
 * are the code values used with this format.
 */
package com.ralnenix.imcore.transMsg;

public class TransMsg {
    public int code;
    public String data;
    public String fromUserId;
    public String msgId;
    public String sendTime;

    public static final int kmc_tf_dial = 100001;
    public static final int kmc_tf_fail = 100002;
    public static final int kmc_tf_send_publickey = 100003;
    public static final int kmc_tf_send_random = 100004;
    public static final int kmc_tf_receive_random_ok = 100005;

    public static final int I99_updateMember = 199001;

    public static final int I99_updateName= 199002;


    public static final int I99_intoIntercom= 199003;

    public static final int I99_updateState= 199004;
    public static final int I99_deleteMeeting= 199005;
    public static final int I99_deleteMeetingUser= 199006;

    public static final int I99_upfateUI_for_delete = 199007;






    public static final int meeting_updatestate=199998;
    public static final int approval_updatestate=199999;


    /**
     * Parses "code=data", split at the first "=" ("7=a=b" gives data "a=b"); on any failure the
     * exception is only printed, leaving code 0 and data null.
     */
    public TransMsg(String fromUserId, String str, String msgId, String sendTime) {
        try {
            this.fromUserId = fromUserId;
            this.msgId = msgId;
            this.sendTime = sendTime;
            String[] temp = str.split("=", 2);
            code = Integer.parseInt(temp[0]);
            data = temp[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses like the four-argument constructor but leaves sender, id and time null. For input "5"
     * with no "=", code is set to 5 before reading temp[1] fails, so data stays null. A null str
     * leaves code 0.
     */
    public TransMsg(String str) {
        try {
            String[] temp = str.split("=", 2);
            code = Integer.parseInt(temp[0]);
            data = temp[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for outgoing messages, so sender, id and time stay null.
     */
    public TransMsg(int code, String data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Inverse of the parsing constructors. new TransMsg(7, "a=b").build() gives "7=a=b", which
     * parses back to code 7 and data "a=b" because the split is limited to two parts. A null data
     * is written as the text "null".
     */
    public String build() {
        return code + "=" + data;
    }

    @Override
    public String toString() {
        return "TransMsg{" +
                "code=" + code +
                ", data='" + data + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", msgId='" + msgId + '\'' +
                ", sendTime='" + sendTime + '\'' +
                '}';
    }
}
