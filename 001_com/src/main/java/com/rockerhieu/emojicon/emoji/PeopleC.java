/*
 * 24 Emojicon entries built from code points above 0xFFFF when the class is initialised.
 */
package com.rockerhieu.emojicon.emoji;

public class PeopleC {

    /**
     * This array is shorter than the 28 entries of PeopleA and PeopleB, so code indexing DATA must
     * use its length rather than a shared size. fromCodePoint is used throughout because none of
     * these values fits in a single char.
     */
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x1F60F),
            Emojicon.fromCodePoint(0x1F611),
            Emojicon.fromCodePoint(0x1F472),
            Emojicon.fromCodePoint(0x1F473),
            Emojicon.fromCodePoint(0x1F46E),
            Emojicon.fromCodePoint(0x1F477),
            Emojicon.fromCodePoint(0x1F482),
            Emojicon.fromCodePoint(0x1F476),
            Emojicon.fromCodePoint(0x1F466),
            Emojicon.fromCodePoint(0x1F467),
            Emojicon.fromCodePoint(0x1F468),
            Emojicon.fromCodePoint(0x1F469),
            Emojicon.fromCodePoint(0x1F474),
            Emojicon.fromCodePoint(0x1F475),
            Emojicon.fromCodePoint(0x1F471),
            Emojicon.fromCodePoint(0x1F47C),
            Emojicon.fromCodePoint(0x1F478),
            Emojicon.fromCodePoint(0x1F63A),
            Emojicon.fromCodePoint(0x1F638),
            Emojicon.fromCodePoint(0x1F63B),
            Emojicon.fromCodePoint(0x1F63D),
            Emojicon.fromCodePoint(0x1F63C),
            Emojicon.fromCodePoint(0x1F640),
            Emojicon.fromCodePoint(0x1F63F)
    };
}
