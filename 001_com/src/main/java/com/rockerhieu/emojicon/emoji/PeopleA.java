/*
 * One ordered group of 28 Emojicon entries, built from Unicode values when the class is first
 * initialised.
 */
package com.rockerhieu.emojicon.emoji;

public class PeopleA {

    /**
     * The array reference is final but its slots are not, so writing to DATA[i] would change the
     * entry every reader sees. 0x263A is below 0xFFFF and fits in one Java char, so it is passed
     * to fromChar. Every other value is above 0xFFFF, needs a surrogate pair in UTF-16, and goes
     * through fromCodePoint.
     */
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x1F604),
            Emojicon.fromCodePoint(0x1F603),
            Emojicon.fromCodePoint(0x1F600),
            Emojicon.fromCodePoint(0x1F60A),
            Emojicon.fromChar((char) 0x263A),
            Emojicon.fromCodePoint(0x1F609),
            Emojicon.fromCodePoint(0x1F60D),
            Emojicon.fromCodePoint(0x1F618),
            Emojicon.fromCodePoint(0x1F61A),
            Emojicon.fromCodePoint(0x1F617),
            Emojicon.fromCodePoint(0x1F619),
            Emojicon.fromCodePoint(0x1F61C),
            Emojicon.fromCodePoint(0x1F61D),
            Emojicon.fromCodePoint(0x1F61B),
            Emojicon.fromCodePoint(0x1F633),
            Emojicon.fromCodePoint(0x1F601),
            Emojicon.fromCodePoint(0x1F614),
            Emojicon.fromCodePoint(0x1F60C),
            Emojicon.fromCodePoint(0x1F612),
            Emojicon.fromCodePoint(0x1F61E),
            Emojicon.fromCodePoint(0x1F623),
            Emojicon.fromCodePoint(0x1F622),
            Emojicon.fromCodePoint(0x1F602),
            Emojicon.fromCodePoint(0x1F62D),
            Emojicon.fromCodePoint(0x1F62A),
            Emojicon.fromCodePoint(0x1F625),
            Emojicon.fromCodePoint(0x1F630),
            Emojicon.fromCodePoint(0x1F605)
    };
}
