/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.jk136.chufang.net.helper;

public class RequestParams {

}
