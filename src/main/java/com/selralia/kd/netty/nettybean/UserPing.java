/*
 * The client fills this with setters and Gson serializes it as the reply to the server's PING.
 * method, code and msg sit at the top level, and con names the user by id, role and token.
 */
package com.selralia.kd.netty.nettybean;

/**
 * Socket answer to the server's PING, sent as JSON: who this user is.
 */
public class UserPing {
    private String method;
    private int code;
    private String msg;
    private ConBean con;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCon(ConBean con) {
        this.con = con;
    }

    /**
     * Setters only: Gson reads the fields themselves when writing, so these field names are the
     * JSON keys.
     */
    public static class ConBean {
        private int id;
        private int role;
        private String token;

        public void setId(int id) {
            this.id = id;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
