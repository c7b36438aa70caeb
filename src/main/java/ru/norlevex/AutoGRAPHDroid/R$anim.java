package ru.norlevex.AutoGRAPHDroid;

/** Automatically generated file. DO NOT MODIFY */
public final class R$anim {
        public static final int slide_in_right=0x7f040000;
        public static final int slide_out_left=0x7f040001;
        public static final int slide_right=0x7f040002;
    }
