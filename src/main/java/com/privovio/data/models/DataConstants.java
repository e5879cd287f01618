/*
 * String constants: a singleton path, a fixed false flag, and a nested group of device feature
 * keys with no behavior of their own.
 */
package com.privovio.data.models;

public interface DataConstants {

    String SINGLETON = "/singleton";

    /**
     * Interface fields are implicitly public, static and final, so this Boolean is always false
     * and cannot be reassigned at run time.
     */
    Boolean isDoubleDriveWay = false;

    /**
     * Nested interface holding only key strings; its members are likewise implicit constants, so
     * any code comparing keys must use these exact values.
     */
    interface DeviceFeature {

        /**
         * 门操作类型由操作员操作
         */
        String DOOR_ACTION_TYPE_BY_OPERATOR = "gate-close_action:by_operator";
        /**
         * 门操作类型由用户操作
         */
        String DOOR_ACTION_TYPE_BY_USER = "gate-close_action:by_user";

        /**
         * 该设备门控类型是否为操作员
         * true: 操作员
         * false:非操作员
         */
        String DOOR_OPERATOR_GATE = "door-operator:gate";

        /**
         * 该设备是否支持双车道
         * true: double ways
         */
        String DOUBLE_DRIVEWAY = "gate-driveway:double";

        /**
         * 该设备是否为摄像头
         * true: camera
         * false: not a camera
         */
        String IS_CAMERA = "is_camera";

        /**
         * 手动操作按钮个数
         */
        String MANUALLY_ACTION_BUTTON_NUMBER = "manually_action_button_number";

        /**
         * 当前设备是否支持远程查看
         */
        String REMOTE_VIEW = "remote_view";

        /**
         * 当前设备是否支持ems活动中
         */
        String SUPPORT_EMS = "support_ems";

        String DOORBELL_BIND = "doorbell_bind";

        String IDENTITY_UNLOCK_CONTROL_CMD = "identity_unlock_control_cmd";

        /**
         * 呼叫类型 webrtc/tunnel
         */
        String DOOR_BELL_WEBRTC = "access:door_bell_webrtc";
    }
}
