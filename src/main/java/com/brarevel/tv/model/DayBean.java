package com.brarevel.tv.model;

/**
 * DayPresenter displays showDay, and isSelect as the row's selected state. requestDay travels
 * with the item but does not change what the row shows.
 */
public class DayBean {
    private String requestDay;
    private String showDay;
    private boolean isSelect;

    public DayBean(String requestDay, String showDay, boolean isSelect) {
        this.requestDay = requestDay;
        this.showDay = showDay;
        this.isSelect = isSelect;
    }

    public String getRequestDay() {
        return requestDay;
    }

    public void setRequestDay(String requestDay) {
        this.requestDay = requestDay;
    }

    public String getShowDay() {
        return showDay;
    }

    public void setShowDay(String showDay) {
        this.showDay = showDay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
