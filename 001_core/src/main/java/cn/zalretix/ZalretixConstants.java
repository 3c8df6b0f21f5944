package cn.zalretix;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 公共常量
 */
public class ZalretixConstants {

    /**
     * 公共日志
     */
    public static final Logger logger = LoggerFactory.getLogger(ZalretixConstants.class);
}
