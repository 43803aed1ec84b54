package cn.jk136.chufang.net.params;

/**
 * 描述：统一参数Bean
 */
public class ApiParams {
}
