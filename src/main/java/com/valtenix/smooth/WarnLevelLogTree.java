package com.valtenix.smooth;

public final class WarnLevelLogTree extends tm.a_2 {
    @Override
    public final boolean g(int level) {
        return level >= 5;
    }
}
