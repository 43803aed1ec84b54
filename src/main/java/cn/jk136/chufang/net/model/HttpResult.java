/*
 * Generic response envelope: string code, message and a typed data payload.
 */
package cn.jk136.chufang.net.model;

/**
 * 描述：通用 HttpResult<T>
 */

public class HttpResult<T>{
    public String code;
    public String message;

    public T data;

    public String code() {
        return code;
    }

}
