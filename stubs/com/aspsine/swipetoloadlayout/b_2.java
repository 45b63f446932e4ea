// Stand-in for SwipeToLoadLayout's load-more listener.
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void f_();
}
