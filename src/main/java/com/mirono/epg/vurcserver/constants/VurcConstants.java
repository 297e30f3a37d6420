/*
 * Collects the port numbers, broadcast action names, intent keys and package names used by the
 * server code. Related strings are grouped in nested interfaces, whose fields are implicitly
 * public, static and final.
 */
package com.mirono.epg.vurcserver.constants;

import android.view.KeyEvent;

public class VurcConstants {

    //tcp端口
    public static final int SERVER_PORT = 9819;

    //tcp端口
    public static final int SERVER_PORT9815 = 9815;
    //手机端
    public static final int SERVER_PORT_INTEGRATION_CONTROLLER = 9814;
    
    //udp端口
    public static final int UDP_SERVER_PORT = 9818;
    
    //udp查找设备端口
    public static final int UDP_SERVER_FIND_DEVICE_PORT = 9817;
    
    /**
     * The six TCP and UDP ports above take every value from 9814 to 9819, each used once, while
     * CLIENT_PORT stands apart at 9001.
     */
    public static final int UDP_PHONE_FIND_DEVICE_PORT = 9816;
    
    public static final int CLIENT_PORT = 9001; 

    /**
     * Not final, so it can be reassigned at runtime, and every reader sees the same static value.
     */
    public static String HOST_IP = "";
    
    /**
     * broadcastip and hid hold the same value, all.
     */
    public static final String broadcastip ="all";

    public static final String hid = "all";
 
    public static final String PLAY_UDP = "PLAY_UDP";

    public static final String FIND_DEVICE_UDP = "FIND_DEVICE_UDP";
    
    public static final String newClientConnectCommand = "newClientConnect";
    
    public static final String packageName="com.mirono.epgfree";
    
    public static final String IP ="IP";
    
    /**
     * A mutable static flag shared across the whole process, starting as true.
     */
    public static boolean isCS = true;

    public interface VURCBroadcasterAction {

        public static final String EPG_VURC_ACTION = "epg.vurc.action";
        public static final String EPG_VURC_LIVE_ACTION = "epg.vurc.live.action";
        public static final String EPG_VURC_SCREENSHOTS_ACTION = "epg.vurc.screenshots.action";
        /**
         * Has the same value as CommandAction.ServerCommandAction, so either constant names the
         * same action.
         */
        public static final String ServerCommandAction = "ServerCommandAction";
        public static final String KEYBOARD_VURC_ACTION = "keyboard.vurc.action";
        public static final String SYSTEM_VURC_ACTION = "com.vurc.system";
        /**
         * Holds lowercase ip, which differs from the outer IP constant whose value is uppercase,
         * so the two do not match each other as keys.
         */
        public static final String IP = "ip";
        public static final String SOCKET_TYPE = "socketType";
        public static final String TCP = "tcp";
        public static final String UDP = "udp";
        public static final String DATA = "data";
        public static final String GETUID = "GET_UID";
        
    }

    public interface VideoType {
        public static final String VideoType_Live = "live";
        public static final String VideoType_DianBo = "dianbo";
    }

    public interface CommandAction {
        public static final String ClientCommandAction = "ClientCommandAction";
        public static final String ServerCommandAction = "ServerCommandAction";
        public static final String COMMAND = "COMMAND";
    }

    public interface PlayVideoApp {
        public static final String TV = "TV";
        public static final String Client = "Client";
    }

    public interface Video {
        public static final String ACTION_GET_DETAIL = "GetVideoDetail";
    }

    public interface KeyCode {
        /**
         * These two codes are plain numbers defined here rather than taken from KeyEvent, and they
         * must stay distinct from each other.
         */
        public static final int DoubleClick = 30000;
        public static final int GetVideoDetail = 30001;
        /**
         * Copied from KeyEvent constants, so they remain compile-time constants and can serve as
         * switch case labels.
         */
        public static final int KEY_PAGE_UP = KeyEvent.KEYCODE_PAGE_UP;
        public static final int KEY_PAGE_DOWN = KeyEvent.KEYCODE_PAGE_DOWN;
    }

    public interface Channel {
        public static final String ParentChannelId = "ParentChannelId";
        public static final String ChildChannelId = "ChildChannelId";
        public static final String ACTION_JUMP_CHANNEL = "JumpToChannel";
        public static final String ACTION_GET_CHANNEL = "GetChannel";
    }

    public interface AppPackageName {
        public static final String VurcAppPackageName = "com.mirono.epg.vurcserver";
        public static final String EpgMagicAppPackageName = "com.mirono.magictv";
        public static final String EpgAppPackageName = "com.mirono.epg";
    }

}
