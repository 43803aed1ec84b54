/*
 * Supplies uid and dear uid Strings and receives results for the concerned list, home page status
 * changes and attention cancelling.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;

import java.util.List;

public interface IConcernedListView extends IBaseView{
    String getDearUid();

    void modifyHomePageStatusComplete(String result, String resultTips);

    void cancelAttentionConcernedComplete(String result, String resultTips);

    String getUid();

    /**
     * The list has four outcome callbacks: a filled list here, noDataConcernedList and
     * getConcernedListError with no arguments, and getDataFailure carrying a message.
     */
    void getConcernedListComplete(List<ConcernedListModel> concernedListModel);

    void noDataConcernedList();

    void getConcernedListError();

    void getDataFailure(String s);

}
