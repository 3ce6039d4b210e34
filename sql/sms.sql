-- SMS gateway (parts 064-076): tables as the DAOs of 065_sms read and write them, and the rows a run needs.
CREATE DATABASE IF NOT EXISTS sms DEFAULT CHARACTER SET utf8mb4;
USE sms;

CREATE TABLE IF NOT EXISTS sms_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    unique_number VARCHAR(64) NOT NULL,
    sms_type VARCHAR(32),
    sp_id VARCHAR(64),
    sp_class VARCHAR(32),
    sp_message_id VARCHAR(128),
    batch_id VARCHAR(64),
    biz_no VARCHAR(64),
    user_id VARCHAR(64),
    mobile VARCHAR(32),
    content VARCHAR(1024),
    input_time VARCHAR(32),
    sent_time VARCHAR(32),
    version VARCHAR(16),
    page_charset VARCHAR(16),
    user_ip VARCHAR(64),
    device_id VARCHAR(128),
    sms_status VARCHAR(16),
    result VARCHAR(512),
    ext_json VARCHAR(1024),
    sent_date VARCHAR(16),
    billing_count INT,
    callback_url VARCHAR(512),
    receive_time VARCHAR(32),
    form VARCHAR(32),
    KEY idx_sms_message_unique_number (unique_number),
    KEY idx_sms_message_sp_message_id (sp_message_id),
    KEY idx_sms_message_batch_id (batch_id)
);

CREATE TABLE IF NOT EXISTS sms_sp_info (
    sp_id VARCHAR(64) PRIMARY KEY,
    sp_name VARCHAR(128),
    sp_class VARCHAR(32),
    sp_class_name VARCHAR(128),
    sms_type VARCHAR(32),
    sms_form VARCHAR(64),
    account VARCHAR(128),
    password VARCHAR(256),
    api_url VARCHAR(512),
    mt_count VARCHAR(32),
    ext1 VARCHAR(256),
    ext2 VARCHAR(256),
    ext3 VARCHAR(256),
    ext_json VARCHAR(1024),
    support_carriers VARCHAR(128),
    available TINYINT(1) DEFAULT 1,
    remark VARCHAR(256),
    signature VARCHAR(512),
    fee INT
);

CREATE TABLE IF NOT EXISTS sms_biz_info (
    biz_no VARCHAR(64) PRIMARY KEY,
    biz_name VARCHAR(128),
    biz_group VARCHAR(64),
    biz_key VARCHAR(128),
    contact_name VARCHAR(64),
    biz_status VARCHAR(16),
    contact_phone VARCHAR(32),
    contact_email VARCHAR(128),
    input_by VARCHAR(64),
    input_time VARCHAR(32),
    edit_by VARCHAR(64),
    edit_time VARCHAR(32),
    remark VARCHAR(256),
    queue_id VARCHAR(64),
    mo_url VARCHAR(512),
    company_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sms_biz_ip_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    biz_no VARCHAR(64) NOT NULL,
    ip_config VARCHAR(64) NOT NULL,
    ip_describe VARCHAR(256),
    KEY idx_sms_biz_ip_info_biz_no (biz_no)
);

CREATE TABLE IF NOT EXISTS sms_queue (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    queue_id VARCHAR(64) NOT NULL,
    queue_name VARCHAR(128),
    sp_id VARCHAR(64) NOT NULL,
    priority INT DEFAULT 0,
    UNIQUE KEY uk_sms_queue (queue_id, sp_id)
);

CREATE TABLE IF NOT EXISTS config_info (
    config_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    config_group VARCHAR(64) NOT NULL,
    config_name VARCHAR(64) NOT NULL,
    config_value VARCHAR(2048),
    config_describe VARCHAR(256),
    UNIQUE KEY uk_config_info (config_group, config_name)
);

CREATE TABLE IF NOT EXISTS sms_mo_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sp_id VARCHAR(64),
    mobile VARCHAR(32),
    content VARCHAR(1024),
    mo_status VARCHAR(16),
    sp_message_id VARCHAR(128),
    receive_time VARCHAR(32),
    ext1 VARCHAR(256),
    ext2 VARCHAR(256),
    ext3 VARCHAR(256)
);

CREATE TABLE IF NOT EXISTS company_info (
    id VARCHAR(64) PRIMARY KEY,
    department_name VARCHAR(128),
    company_name VARCHAR(128)
);

-- configuration the gateway reads (config_info group / name)
INSERT IGNORE INTO config_info (config_group, config_name, config_value, config_describe) VALUES
('mobile_carriers', 'mobile_statement', '134,135,136,137,138,139,147,150,151,152,157,158,159,178,182,183,184,187,188', 'China Mobile prefixes'),
('mobile_carriers', 'unicom_statement', '130,131,132,145,155,156,166,175,176,185,186', 'China Unicom prefixes'),
('mobile_carriers', 'telecom_statement', '133,149,153,173,177,180,181,189,199', 'China Telecom prefixes'),
('mobile_carriers', 'international_statement', '00', 'international prefix'),
('verify_code_config', 'verify_code_time_out', '300', 'seconds a verify code lives'),
('mobile_limiter_config', 'mobile_limiter_time_out', '60', 'seconds of the per-mobile window'),
('mobile_limiter_config', 'mobile_limiter_times', '4', 'verify codes per mobile in the window'),
('ip_limiter_config', 'ip_limiter_time_out', '60', 'seconds of the per-IP window'),
('ip_limiter_config', 'ip_limiter_times', '10', 'verify codes per user IP in the window'),
('device_limiter_config', 'device_limiter_time_out', '60', 'seconds of the per-device window'),
('device_limiter_config', 'device_limiter_times', '5', 'verify codes per device in the window'),
('health_exception_report', 'storage_time_seconds', '3600', 'seconds exception counters are kept'),
('health_exception_report', 'trigger_least_size', '3', 'exceptions before unhealthy'),
('threat_hunter_config', 'user', 'sms_gateway', 'phone-risk service user'),
('threat_hunter_config', 'key', '0123456789abcdef', 'phone-risk service AES key'),
('threat_hunter_config', 'url', 'http://127.0.0.1:18302/zhbpro/phone_no_check', 'phone-risk service (stand-in: stubs/phonerisk)'),
('threat_hunter_config', 'timeout_mills', '3000', 'phone-risk timeout');

-- SPs: every vendor client points at its stand-in (stubs/smsvendors) on 127.0.0.1
INSERT IGNORE INTO sms_sp_info (sp_id, sp_name, sp_class, sp_class_name, sms_type, sms_form, account, password, api_url, ext1, ext2, ext3, support_carriers, available, remark, signature, fee) VALUES
('sp_mock', 'Mock', 'mock', 'mock', 'NOTICE', 'sms', NULL, NULL, NULL, NULL, NULL, NULL, 'MOBILE,UNICOM,TELECOM,INTERNATIONAL', 1, 'no outside server', NULL, 100),
('sp_zhongde', 'ZhongDe', 'zhongde', 'zhongde', 'VERIFY_CODE', 'sms', 'zd_account', 'zd_password', 'http://127.0.0.1:18300/zhongde/sms.aspx', '01', NULL, NULL, 'MOBILE,UNICOM,TELECOM', 1, NULL, NULL, 30),
('sp_arcsoft', 'ArcSoft', 'arcsoft', 'arcsoft', 'NOTICE', 'sms', 'arc_merchant', 'arc_merchant_key', 'http://127.0.0.1:18300/arcsoft/sms/send', 'arc_app', NULL, NULL, 'MOBILE,UNICOM,TELECOM,INTERNATIONAL', 1, NULL, NULL, 20),
('sp_guodu', 'GuoDu', 'guodu', 'guodu', 'MARKETING', 'sms', 'gd_user', 'gd_password', 'http://127.0.0.1:18300/guodu/QxtSms/QxtFirewall', NULL, NULL, NULL, 'MOBILE,UNICOM,TELECOM', 1, NULL, '{"value":["8001:【网关】"]}', 30),
('sp_mongate', 'Mongate', 'mongate', 'mongate', 'NOTICE', 'sms', 'mw_user', 'mw_password', 'http://127.0.0.1:18300', NULL, NULL, NULL, 'MOBILE,UNICOM,TELECOM', 1, NULL, NULL, 30),
('sp_ronglian', 'RongLian', 'ronglian', 'ronglian', 'VERIFY_CODE', 'sms,voice', 'rl_account_sid', NULL, 'http://127.0.0.1:18300/ronglian/2013-12-26/Accounts/{0}/{1}?sig={2}', 'rl_app', '1', 'rl_token', 'MOBILE,UNICOM,TELECOM,INTERNATIONAL', 1, NULL, NULL, 40),
('sp_alidayu', 'Aliyun', 'alidayu', 'alidayu', 'NOTICE', 'sms', 'ali_access_key', 'ali_access_secret', '127.0.0.1:18301', 'Dysmsapi', 'SMS_0001', 'content', 'MOBILE,UNICOM,TELECOM', 1, NULL, '{"value":["网关"]}', 30);

-- businesses: 'demo' routes by its queue (ZhongDe first, then the mock SP); one business per SP for trying each client
INSERT IGNORE INTO sms_biz_info (biz_no, biz_name, biz_key, biz_status, queue_id, input_time) VALUES
('demo', 'demo business', 'demo_key_2024', '1', 'q_demo', '2024-01-01 00:00:00'),
('demo_mock', 'mock SP', 'demo_key_2024', '1', 'q_mock', '2024-01-01 00:00:00'),
('demo_arcsoft', 'ArcSoft SP', 'demo_key_2024', '1', 'q_arcsoft', '2024-01-01 00:00:00'),
('demo_guodu', 'GuoDu SP', 'demo_key_2024', '1', 'q_guodu', '2024-01-01 00:00:00'),
('demo_mongate', 'Mongate SP', 'demo_key_2024', '1', 'q_mongate', '2024-01-01 00:00:00'),
('demo_ronglian', 'RongLian SP', 'demo_key_2024', '1', 'q_ronglian', '2024-01-01 00:00:00'),
('demo_alidayu', 'Aliyun SP', 'demo_key_2024', '1', 'q_alidayu', '2024-01-01 00:00:00'),
('alarmcenter', 'alarm centre (011, old API /sendsms)', 'alarmcenter-key', '1', 'q_alarmcenter', '2024-01-01 00:00:00');

INSERT IGNORE INTO sms_queue (queue_id, queue_name, sp_id, priority) VALUES
('q_demo', 'demo', 'sp_zhongde', 1),
('q_demo', 'demo', 'sp_mock', 2),
('q_mock', 'mock', 'sp_mock', 1),
('q_arcsoft', 'arcsoft', 'sp_arcsoft', 1),
('q_guodu', 'guodu', 'sp_guodu', 1),
('q_mongate', 'mongate', 'sp_mongate', 1),
('q_ronglian', 'ronglian', 'sp_ronglian', 1),
('q_alidayu', 'alidayu', 'sp_alidayu', 1),
('q_alarmcenter', 'alarm centre', 'sp_mongate', 1);

INSERT IGNORE INTO sms_biz_ip_info (id, biz_no, ip_config, ip_describe) VALUES
(1, 'demo', '127.0.0.1/32', 'this machine');
