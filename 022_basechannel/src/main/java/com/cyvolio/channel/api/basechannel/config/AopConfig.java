package com.cyvolio.channel.api.basechannel.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

// 扫描签名校验切面所在包
@Configuration
@ComponentScan("com.cyvolio.channel.api.base.sign.aop")
public class AopConfig {
}
