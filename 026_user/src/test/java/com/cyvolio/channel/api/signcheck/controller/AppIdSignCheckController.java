package com.cyvolio.channel.api.signcheck.controller;

import com.cyvolio.channel.api.base.sign.annotation.CheckAppIdSign;
import com.cyvolio.channel.api.entity.AppIdRequestBase;
import com.cyvolio.channel.api.entity.JsonResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Test-only endpoint guarded by @CheckAppIdSign (no endpoint of the program uses it).
 */
@RestController
public class AppIdSignCheckController {

    @GetMapping("/test/appIdSign")
    public JsonResult check(@CheckAppIdSign AppIdRequestBase request) {
        return JsonResult.success("passed");
    }
}
