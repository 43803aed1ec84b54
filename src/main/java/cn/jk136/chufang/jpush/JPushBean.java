package cn.jk136.chufang.jpush;

/**
 * Extras of a push message; type "1" is a blood-pressure warning, anything else a general message.
 */
public class JPushBean {

    private String type;

    public String getType() {
        return type;
    }
}
