package ru.norlevex.AutoGRAPHDroid;

public final class R$menu
{
  public static final int car_menu = 2131623936;
  public static final int detail_menu = 2131623937;
  public static final int in_app_menu = 2131623938;
  public static final int map_menu = 2131623939;
}
