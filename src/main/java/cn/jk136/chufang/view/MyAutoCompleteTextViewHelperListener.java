/*
 * Callbacks the text view uses to request searches and reset selection marks.
 */
package cn.jk136.chufang.view;

public interface MyAutoCompleteTextViewHelperListener {

    //输入文本改变后列表数据刷新
    void refreshPostData(String query);

    //重置item选中标记
    void resetMarkNum();

}
