package com.ui.rtc.ui.rtc

/**
 * Call lifecycle; FRAME comes after CONNECTED once video arrives.
 */
enum class RtcCallState {
  /**
   * 无连接状态
   */
  INIT,

  /**
   * 设备响铃或连接中
   */
  RINGING,

  /**
   * rtc room 连接中
   */
  CONNECTING,

  /**
   * 已经连接到房间
   */
  CONNECTED,

  /**
   * 收到有视频流来了
   */
  FRAME,

  /**
   * 连接关闭
   */
  DISCONNECTED,

  /**
   * 错误状态
   */
  ERROR,
}
