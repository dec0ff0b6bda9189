// Stand-in for Meta Audience Network: not the real SDK. See README.
package com.facebook.ads;

public interface Ad {
}
