// Stand-in for ConvenientBanner's obfuscated item click listener.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
