// Stand-in for PageIndicatorView's com.rd.draw.data.Indicator, because the PageIndicatorView library is
// not served here. Written from the calls of src/main/java/com/valsarel/IndicatorManager.java and of the
// com.valsarel.PageIndicatorView stand-in: the state of the dots (count, selection, sizes, colours).
package com.rd.draw.data;

public class Indicator {

    private int count;
    private int selectedPosition;
    private int radius;
    private int padding;
    private int selectedColor = 0xFF4A4A4A;
    private int unselectedColor = 0xFFC8C8C8;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }
}
