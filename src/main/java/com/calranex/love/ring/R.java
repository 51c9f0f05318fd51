package com.calranex.love.ring;

public final class R {
}
