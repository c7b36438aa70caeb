package ru.norlevex.AutoGRAPHDroid;

/** Automatically generated file. DO NOT MODIFY */
public final class R$array {
        public static final int detail_list=0x7f0d0000;
        public static final int tanks_array=0x7f0d0001;
    }
