package ru.norlevex.AutoGRAPHDroid;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
}
