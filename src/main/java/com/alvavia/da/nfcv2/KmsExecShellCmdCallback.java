package com.alvavia.da.nfcv2;

public interface KmsExecShellCmdCallback {
    /**
     * 执行Shell命令
     *
     * @param cmd KMS命令
     * @return shell返回结果
     */
    String onExecShellCmd(String cmd);
}
