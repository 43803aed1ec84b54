/*
 * Adds no members of its own, so implementing IBaseView's methods is enough to satisfy it.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IClockAlarmView extends IBaseView {
}
