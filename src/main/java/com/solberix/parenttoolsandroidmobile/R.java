package com.solberix.parenttoolsandroidmobile;

public final class R {
}
