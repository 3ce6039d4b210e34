-- database gateway: the pay gateway's tables (shared by the API program, the gateway and the task scheduler)
CREATE DATABASE IF NOT EXISTS gateway DEFAULT CHARACTER SET utf8mb4;
USE gateway;

-- task scheduler (009/077/078): task configs, one row per run, daily run counts
CREATE TABLE IF NOT EXISTS task_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL UNIQUE,
    task_name VARCHAR(128),
    project_name VARCHAR(128),
    project_no VARCHAR(64),
    task_class VARCHAR(255) NOT NULL,
    task_method VARCHAR(128) NOT NULL,
    initial_delay BIGINT NOT NULL DEFAULT 0,
    config_type VARCHAR(16) NOT NULL COMMENT 'cron, rate or delay',
    config_value VARCHAR(128) NOT NULL COMMENT 'cron expression, or interval in ms',
    param_type VARCHAR(255) COMMENT 'parameter classes, separated by ||',
    param_value VARCHAR(1024) COMMENT 'parameter values, separated by ||',
    in_use INT NOT NULL DEFAULT 1,
    remark VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS task_result (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL,
    balance_date DATE NOT NULL,
    start_time DATETIME,
    end_time DATETIME,
    cpu_time BIGINT,
    result INT NOT NULL COMMENT '1 success, 0 fail',
    heap_memory BIGINT,
    non_heap_memory BIGINT,
    remark TEXT,
    KEY idx_task_result (task_no, balance_date)
);
CREATE TABLE IF NOT EXISTS task_statistic (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL,
    balance_date DATE NOT NULL,
    success_count INT NOT NULL DEFAULT 0,
    fail_count INT NOT NULL DEFAULT 0,
    remark VARCHAR(255),
    UNIQUE KEY uk_task_statistic (task_no, balance_date)
);
-- day-end pay statistics of yesterday, every day at 01:30
INSERT IGNORE INTO task_config (task_no, task_name, project_name, project_no, task_class, task_method, initial_delay,
    config_type, config_value, param_type, param_value, in_use, remark)
VALUES ('PAYDAYEND', 'pay day-end statistics', 'task gateway', 'gateway',
    'com.cyvolio.channel.task.gateway.task.PayDayEndStatisticsTask', 'execute', 0,
    'cron', '0 30 1 * * ?', 'java.lang.String', '', 1, 'param: empty = yesterday, yyyy-MM-dd, or yyyy-MM-dd,yyyy-MM-dd');

-- pay orders (requests) and successful pay orders; amounts in cents
CREATE TABLE IF NOT EXISTS pay_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    biz_no VARCHAR(32),
    pay_type VARCHAR(16),
    order_type VARCHAR(8),
    status VARCHAR(8),
    xunlei_id VARCHAR(64),
    create_time DATETIME,
    order_amt INT,
    xunlei_pay_id VARCHAR(64),
    biz_order_id VARCHAR(64),
    user_show VARCHAR(64),
    product_id BIGINT,
    product_name VARCHAR(128),
    product_desc VARCHAR(255),
    order_ip VARCHAR(64),
    notify_url VARCHAR(512),
    page_url VARCHAR(512),
    page_charset VARCHAR(16),
    version VARCHAR(16),
    peer_id VARCHAR(64),
    phone VARCHAR(32),
    order_group VARCHAR(64),
    channel_order_id VARCHAR(64),
    biz_ext VARCHAR(1024),
    extra_json TEXT,
    remark VARCHAR(255),
    update_time DATETIME,
    rule_date VARCHAR(16),
    UNIQUE KEY uk_pay_order (xunlei_pay_id),
    KEY idx_pay_order_biz (biz_no, biz_order_id),
    KEY idx_pay_order_create (create_time)
);
CREATE TABLE IF NOT EXISTS pay_order_ok (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    biz_no VARCHAR(32),
    pay_type VARCHAR(16),
    order_type VARCHAR(8),
    xunlei_id VARCHAR(64),
    order_amt BIGINT,
    fact_amt BIGINT,
    balance_date DATE,
    xunlei_pay_id VARCHAR(64),
    biz_order_id VARCHAR(64),
    user_show VARCHAR(64),
    product_id BIGINT,
    product_name VARCHAR(128),
    product_desc VARCHAR(255),
    order_ip VARCHAR(64),
    notify_url VARCHAR(512),
    page_url VARCHAR(512),
    page_charset VARCHAR(16),
    version VARCHAR(16),
    peer_id VARCHAR(64),
    phone VARCHAR(32),
    order_group VARCHAR(64),
    channel_order_id VARCHAR(64),
    biz_ext VARCHAR(1024),
    extra_json TEXT,
    remark VARCHAR(255),
    update_time DATETIME,
    send_notice_status VARCHAR(4),
    fare_amt INT,
    req_time DATETIME,
    create_time DATETIME,
    rule_date VARCHAR(16),
    UNIQUE KEY uk_pay_order_ok (xunlei_pay_id),
    KEY idx_pay_order_ok_biz (biz_no, biz_order_id),
    KEY idx_pay_order_ok_balance (balance_date)
);

-- gateway (002_channel mappers): failed orders, merchant notices, businesses, settings, repair orders, contracts
CREATE TABLE IF NOT EXISTS pay_order_fail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_pay_id VARCHAR(64) NOT NULL,
    biz_no VARCHAR(32),
    biz_order_id VARCHAR(64),
    xunlei_id VARCHAR(64),
    user_show VARCHAR(64),
    pay_type VARCHAR(16),
    order_amt INT,
    product_id BIGINT,
    product_name VARCHAR(128),
    product_desc VARCHAR(255),
    order_ip VARCHAR(64),
    notify_url VARCHAR(512),
    page_url VARCHAR(512),
    page_charset VARCHAR(16),
    version VARCHAR(16),
    peer_id VARCHAR(64),
    phone VARCHAR(32),
    order_group VARCHAR(64),
    order_type VARCHAR(8),
    channel_order_id VARCHAR(64),
    biz_ext VARCHAR(1024),
    extra_json TEXT,
    error_code VARCHAR(32),
    error_msg VARCHAR(512),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_pay_order_fail (xunlei_pay_id)
);
CREATE TABLE IF NOT EXISTS pay_notice (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_pay_id VARCHAR(64) NOT NULL,
    status VARCHAR(4) COMMENT 'S sent, F failed',
    fail_times INT NOT NULL DEFAULT 0,
    notice_time DATETIME,
    error_msg VARCHAR(512),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_pay_notice (xunlei_pay_id),
    KEY idx_pay_notice_status (status, notice_time)
);
CREATE TABLE IF NOT EXISTS biz (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    biz_no VARCHAR(32) NOT NULL,
    biz_key VARCHAR(64),
    biz_status VARCHAR(4) COMMENT 'Y active, N inactive',
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    biz_name VARCHAR(128),
    biz_line_no VARCHAR(32),
    type VARCHAR(16),
    contact_name VARCHAR(64),
    contact_phone VARCHAR(32),
    partner_id INT,
    UNIQUE KEY uk_biz (biz_no)
);
CREATE TABLE IF NOT EXISTS config_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    group_id VARCHAR(64) NOT NULL,
    property_key VARCHAR(64) NOT NULL,
    property_value VARCHAR(2048),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    in_use VARCHAR(4),
    UNIQUE KEY uk_config_info (group_id, property_key)
);
CREATE TABLE IF NOT EXISTS custom_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_pay_id VARCHAR(64) NOT NULL,
    type VARCHAR(4) NOT NULL COMMENT 'R repair',
    status VARCHAR(4) NOT NULL COMMENT 'W waiting, S done, F failed',
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_custom_order (type, status)
);
CREATE TABLE IF NOT EXISTS contact_req (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_id VARCHAR(64),
    user_show VARCHAR(64),
    product_id BIGINT,
    sign_no VARCHAR(64),
    pay_type VARCHAR(16),
    the_type VARCHAR(4) COMMENT 'QY sign, JY cancel',
    extra_json TEXT,
    status VARCHAR(4),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_contact_req (xunlei_id, sign_no)
);
CREATE TABLE IF NOT EXISTS contact_result (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_id VARCHAR(64),
    user_show VARCHAR(64),
    product_id BIGINT,
    sign_no VARCHAR(64),
    pay_type VARCHAR(16),
    the_type VARCHAR(4),
    extra_json TEXT,
    status VARCHAR(4),
    success_count INT DEFAULT 0,
    xunlei_pay_id VARCHAR(64),
    biz_no VARCHAR(32),
    biz_order_id VARCHAR(64),
    channel_order_id VARCHAR(64),
    notify_url VARCHAR(512),
    order_amt INT,
    input_time DATETIME,
    success_time DATETIME,
    period VARCHAR(4),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    creat_time DATETIME,
    use_show VARCHAR(64),
    thirdparty_order_id VARCHAR(64),
    thirdparty_account VARCHAR(128),
    fact_amt INT,
    fare_amt INT,
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    notifyTime DATETIME,
    rule_date VARCHAR(16),
    refund_status VARCHAR(8),
    KEY idx_contact_result (xunlei_id, sign_no),
    KEY idx_contact_result_type (xunlei_id, pay_type)
);
ALTER TABLE contact_result MODIFY success_count INT DEFAULT 0;
CREATE TABLE IF NOT EXISTS contact_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_id VARCHAR(64),
    user_show VARCHAR(64),
    pay_type VARCHAR(16),
    the_type VARCHAR(4),
    balance_date VARCHAR(16),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);
CREATE TABLE IF NOT EXISTS channel_auto_pay_result (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_id VARCHAR(64),
    user_show VARCHAR(64),
    xunlei_pay_id VARCHAR(64),
    notify_url VARCHAR(512),
    biz_no VARCHAR(32),
    product_id BIGINT,
    biz_order_id VARCHAR(64),
    pay_type VARCHAR(16),
    order_amt INT,
    input_time DATETIME,
    channel_order_id VARCHAR(64),
    success_time DATETIME,
    success_count INT,
    cancel_date VARCHAR(16),
    period VARCHAR(4),
    extra_json TEXT,
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    sign_no VARCHAR(64),
    KEY idx_channel_auto_pay_result (xunlei_pay_id)
);
CREATE TABLE IF NOT EXISTS channel_auto_pay_quit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_id VARCHAR(64),
    user_show VARCHAR(64),
    xunlei_pay_id VARCHAR(64),
    phone VARCHAR(32),
    quit_type VARCHAR(8),
    status VARCHAR(4),
    pay_type VARCHAR(16),
    biz_order_id VARCHAR(64),
    biz_no VARCHAR(32),
    order_amt INT,
    req_time DATETIME,
    cancel_time DATETIME,
    extra_json TEXT,
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    sign_no VARCHAR(64),
    KEY idx_channel_auto_pay_quit (xunlei_pay_id)
);
CREATE TABLE IF NOT EXISTS user_cannot_pay_orders (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_pay_id VARCHAR(64),
    xunlei_id VARCHAR(64),
    user_show VARCHAR(64),
    biz_no VARCHAR(32),
    order_id VARCHAR(64),
    order_amt INT,
    order_time VARCHAR(32),
    pay_type VARCHAR(16),
    phone VARCHAR(32),
    error_code VARCHAR(32),
    error_msg VARCHAR(512),
    extension1 TEXT,
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_user_cannot_pay_orders (biz_no, order_id)
);

-- channel master data of the back-office API (022_basechannel): providers, sign services, accounts, channels,
-- pay labels, merchants, business lines, the business/channel/account choices, notices, refunds
CREATE TABLE IF NOT EXISTS service_provider (
    id INT AUTO_INCREMENT PRIMARY KEY,
    provider_no VARCHAR(32) NOT NULL,
    provider_name VARCHAR(128),
    provider_full_name VARCHAR(255),
    remark VARCHAR(255),
    deleted VARCHAR(4) DEFAULT 'N',
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_service_provider (provider_no)
);
CREATE TABLE IF NOT EXISTS sign_service (
    id INT AUTO_INCREMENT PRIMARY KEY,
    service_no VARCHAR(32) NOT NULL,
    service_name VARCHAR(128),
    provider_no VARCHAR(32),
    type VARCHAR(16),
    remark VARCHAR(255),
    deleted VARCHAR(4) DEFAULT 'N',
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_sign_service (service_no)
);
CREATE TABLE IF NOT EXISTS merchants (
    id INT AUTO_INCREMENT PRIMARY KEY,
    merchants_no VARCHAR(32) NOT NULL,
    merchants_name VARCHAR(128),
    is_use VARCHAR(4),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_merchants (merchants_no)
);
CREATE TABLE IF NOT EXISTS account (
    id INT AUTO_INCREMENT PRIMARY KEY,
    account_no VARCHAR(32) NOT NULL,
    provider_no VARCHAR(32),
    account_name VARCHAR(128),
    cash_account VARCHAR(128),
    settlement_cycle VARCHAR(32),
    merchants_no VARCHAR(32),
    is_use VARCHAR(4),
    deleted VARCHAR(4) DEFAULT 'N',
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_account (account_no)
);
CREATE TABLE IF NOT EXISTS account_sign_service (
    id INT AUTO_INCREMENT PRIMARY KEY,
    account_no VARCHAR(32),
    service_no VARCHAR(32),
    rate FLOAT,
    sign_time VARCHAR(32),
    expire_time VARCHAR(32),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_account_sign_service (service_no, account_no)
);
CREATE TABLE IF NOT EXISTS biz_line (
    id INT AUTO_INCREMENT PRIMARY KEY,
    biz_line_no VARCHAR(32) NOT NULL,
    biz_line_name VARCHAR(128),
    merchants_no VARCHAR(32),
    source VARCHAR(32),
    contract VARCHAR(64),
    phone VARCHAR(32),
    contract_info VARCHAR(255),
    remark VARCHAR(255),
    deleted VARCHAR(4) DEFAULT 'N',
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_biz_line (biz_line_no)
);
CREATE TABLE IF NOT EXISTS channel (
    id INT AUTO_INCREMENT PRIMARY KEY,
    channel_no VARCHAR(32) NOT NULL,
    channel_name VARCHAR(128),
    service_no VARCHAR(32),
    in_use VARCHAR(4),
    type VARCHAR(16),
    remark VARCHAR(255),
    deleted VARCHAR(4) DEFAULT 'N',
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_channel (channel_no)
);
CREATE TABLE IF NOT EXISTS pay_label (
    id INT AUTO_INCREMENT PRIMARY KEY,
    label_no VARCHAR(32) NOT NULL,
    label_show_no VARCHAR(32),
    label_name VARCHAR(128),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_pay_label (label_no)
);
CREATE TABLE IF NOT EXISTS channel_label (
    id INT AUTO_INCREMENT PRIMARY KEY,
    channel_no VARCHAR(32),
    label_no VARCHAR(32),
    is_use VARCHAR(4),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_channel_label (channel_no, label_no)
);
CREATE TABLE IF NOT EXISTS channel_business (
    id INT AUTO_INCREMENT PRIMARY KEY,
    biz_no VARCHAR(32),
    channel_no VARCHAR(32),
    provider_no VARCHAR(32),
    service_no VARCHAR(32),
    account_no VARCHAR(32),
    sign_body_no VARCHAR(32),
    selected VARCHAR(4),
    biz_status VARCHAR(4),
    channel_status VARCHAR(4),
    account_status VARCHAR(4),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_channel_business (biz_no, channel_no)
);
CREATE TABLE IF NOT EXISTS notice_manager (
    id INT AUTO_INCREMENT PRIMARY KEY,
    notice_no VARCHAR(32) NOT NULL,
    user_name VARCHAR(64),
    type VARCHAR(16),
    is_use VARCHAR(4),
    email VARCHAR(128),
    phone VARCHAR(32),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_notice_manager (notice_no)
);
CREATE TABLE IF NOT EXISTS event (
    id INT AUTO_INCREMENT PRIMARY KEY,
    event_no VARCHAR(32),
    notice_no VARCHAR(32),
    event_type VARCHAR(16),
    biz_no VARCHAR(32),
    send_way VARCHAR(16),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);
CREATE TABLE IF NOT EXISTS refund_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_pay_id VARCHAR(64),
    biz_no VARCHAR(32),
    biz_order_id VARCHAR(64),
    channel_order_id VARCHAR(64),
    pay_type VARCHAR(16),
    xunlei_id VARCHAR(64),
    user_show VARCHAR(64),
    order_amt INT,
    refund_amt INT,
    refund_status VARCHAR(8),
    refund_order_id VARCHAR(64),
    app_id VARCHAR(64),
    mch_id VARCHAR(64),
    product_id VARCHAR(32),
    product_name VARCHAR(128),
    remark VARCHAR(255),
    refund_time DATETIME,
    rule_time VARCHAR(32),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_refund_order (xunlei_pay_id)
);
CREATE TABLE IF NOT EXISTS refund_order_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    xunlei_pay_id VARCHAR(64),
    refund_status VARCHAR(8),
    person VARCHAR(64),
    record_remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_refund_order_record (xunlei_pay_id)
);
-- app-id signature of the back-office API (group base_sign; change the secret for a real install)
INSERT IGNORE INTO config_info (group_id, property_key, property_value, in_use, create_time, update_time)
VALUES ('base_sign', 'sign_appid', 'channeladmin', 'Y', NOW(), NOW()),
       ('base_sign', 'sign_appsecret', 'channeladmin-secret', 'Y', NOW(), NOW());

-- pay gateway (042-049) config rows: the providers' URLs point at the stand-in stubs/payprovider (127.0.0.1:18250),
-- their notify and page URLs at the gateway (127.0.0.1:8082); keys match stubs/payprovider's payprovider.properties
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_alipay_wap', 'partner_id', '2088000000000001', 'Alipay WAP partner', NOW()),
('gateway_alipay_wap', 'partner_key', 'alipaywapkey0001', 'Alipay WAP MD5 key', NOW()),
('gateway_alipay_wap', 'return_url', 'http://127.0.0.1:8082/alipay/wap/return', 'async notify URL', NOW()),
('gateway_alipay_wap', 'page_url', 'http://127.0.0.1:8082/alipay/wap/page', 'browser return URL', NOW()),
('gateway_alipay_wap', 'fee_rate', '0.01', 'fee rate', NOW()),
('gateway_xlcardpay', 'pay_url', 'http://127.0.0.1:18250/xlcardpay/pay', 'card direct charge URL', NOW()),
('gateway_xlcardpay', 'notify_url', 'http://127.0.0.1:8082/xlcardpay/return', 'notify URL sent to the card system', NOW()),
('gateway_xlcardpay', 'input_charset', '1', 'page charset', NOW()),
('gateway_xlcardpay', 'biz_sys_no', 'CARD00001', 'card system merchant number', NOW()),
('gateway_xlcardpay', 'biz_key', 'xlcardpaykey0001', 'card system MD5 key', NOW()),
('gateway_hebao_wap', 'pay_url', 'http://127.0.0.1:18250/hebao/pay', 'Hebao WAP order URL', NOW()),
('gateway_hebao_wap', 'query_url', 'http://127.0.0.1:18250/hebao/query', 'Hebao order query URL (repair task)', NOW()),
('gateway_hebao_wap', 'merchant_id', '888000000000001', 'Hebao merchant', NOW()),
('gateway_hebao_wap', 'merchant_key', 'hebaokey00000001', 'Hebao MD5 key', NOW()),
('gateway_hebao_wap', 'page_url', 'http://127.0.0.1:8082/hebao/wap/page', 'browser return URL', NOW()),
('gateway_hebao_wap', 'return_url', 'http://127.0.0.1:8082/hebao/wap/return', 'async notify URL', NOW());

-- pay types (A/A1, AS/AT/AQ/AR, AU, E5/E4, C2/D2/R2, S2, HY, T, H, G, Q3, Q2, E1): providers at the stand-in
-- stubs/payprovider (127.0.0.1:18250), notify/page URLs at the gateway (127.0.0.1:8082); keys as in payprovider.properties
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_direct', 'agent', 'AGENT001,AGENT002', 'S2 agent ids charged directly', NOW()),
('gateway_direct', 'biz_sys_no', 'DIRECT001', 'S2 merchant number', NOW()),
('gateway_direct', 'input_charset', '1', 'page charset', NOW()),
('gateway_direct', 'version', 'v1.0', 'version', NOW()),
('gateway_direct', 'rtn_fmt', 'xml', 'answer format', NOW()),
('gateway_direct', 'notify_url', 'http://127.0.0.1:8082/testnotice', 'notify URL (unused by the direct charge)', NOW()),
('gateway_thcardpay', 'pay_url', 'http://127.0.0.1:18250/thcardpay/pay', 'T card charge URL', NOW()),
('gateway_thcardpay', 'single_query_url', 'http://127.0.0.1:18250/thcardpay/query', 'T order query URL (repair task)', NOW()),
('gateway_thcardpay', 'user_name', 'thuser001', 'T merchant user', NOW()),
('gateway_thcardpay', 'product_id', 'THP001', 'T product', NOW()),
('gateway_thcardpay', 'key', 'thcardkey0000001', 'T MD5 key', NOW()),
('gateway_thcardpay', 'fee_rate', '0.1', 'T fee rate', NOW()),
('gateway_qishun', 'qishun_apply_url', 'http://127.0.0.1:18250/qishun/apply', 'H apply URL', NOW()),
('gateway_qishun', 'query_url', 'http://127.0.0.1:18250/qishun/query/%s/%s/%s', 'H order query (cpid, order, yyyyMM)', NOW()),
('gateway_qishun', 'qishun_producttype_0', 'QSCP01', 'H cp id of product type 0', NOW()),
('gateway_qishun', 'qishun_producttype_1', 'QSCP01', 'H cp id of product type 1', NOW()),
('gateway_qishun', 'vip_merchent_no', 'QSVIP001', 'H VIP merchant', NOW()),
('gateway_qishun', 'vip_merchant_key', 'qishunvipkey0001', 'H VIP key', NOW()),
('gateway_qishun', 'vip_product_no', 'QSV', 'H VIP product', NOW()),
('gateway_qishun', 'thunder_merchent_no', 'QSTHD001', 'H merchant of business 000001027', NOW()),
('gateway_qishun', 'thunder_merchant_key', 'qishunthdkey0001', 'H key of business 000001027', NOW()),
('gateway_qishun', 'thunder_product_no', 'QST', 'H product of business 000001027', NOW()),
('gateway_qishun', 'fee_rate', '0.53', 'H fee rate', NOW());
UPDATE config_info SET property_value = '0.53' WHERE group_id = 'gateway_qishun' AND property_key = 'fee_rate';
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_ext19pay', 'merchant_id', '19PAY0001', 'C2/D2/R2 merchant', NOW()),
('gateway_ext19pay', 'merchant_key', 'ext19paykey00001', 'C2/D2/R2 MD5 key (first 8 bytes: card DES key)', NOW()),
('gateway_ext19pay', 'pay_url', 'http://127.0.0.1:18250/19pay/pay', 'C2/D2/R2 pay page', NOW()),
('gateway_ext19pay', 'direct_pay_url', 'http://127.0.0.1:18250/19pay/direct', 'C2/D2/R2 direct charge (ext1=T)', NOW()),
('gateway_ext19pay', 'query_url', 'http://127.0.0.1:18250/19pay/query', 'C2/D2/R2 order query (repair task)', NOW()),
('gateway_ext19pay', 'notify_url', 'http://127.0.0.1:8082/19pay/return', 'C2/D2/R2 notify URL', NOW()),
('gateway_ext19pay', 'direct_notify_url', 'http://127.0.0.1:8082/19pay/directReturn', 'C2/D2/R2 direct notify URL', NOW()),
('gateway_ext19pay', 'ret_url', 'http://127.0.0.1:8082/19pay/page', 'C2/D2/R2 browser return URL', NOW()),
('gateway_ext19pay', 'cm_card_amt', '10,20,30,50,100', 'C2 card face values (yuan)', NOW()),
('gateway_ext19pay', 'unicom_card_amt', '10,20,30,50,100', 'D2 card face values (yuan)', NOW()),
('gateway_ext19pay', 'telecom_card_amt', '10,20,30,50,100', 'R2 card face values (yuan)', NOW()),
('gateway_ext19pay', 'cm_pm_id', 'CMJFK', 'C2 pm_id', NOW()),
('gateway_ext19pay', 'cm_pc_id', 'CMJFK00010001', 'C2 pc_id', NOW()),
('gateway_ext19pay', 'unicom_pm_id', 'LTJFK', 'D2 pm_id', NOW()),
('gateway_ext19pay', 'unicom_pc_id', 'LTJFK00010001', 'D2 pc_id', NOW()),
('gateway_ext19pay', 'telecom_pm_id', 'DXJFK', 'R2 pm_id', NOW()),
('gateway_ext19pay', 'telecom_pc_id', 'DXJFK00010001', 'R2 pc_id', NOW()),
('gateway_ext19pay', 'fee_rate', '0.05', 'C2/D2/R2 fee rate', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_extvpay', 'sp_id', 'VSP0001', 'G merchant', NOW()),
('gateway_extvpay', 'sp_pwd', 'vpaypwd000000001', 'G sign password', NOW()),
('gateway_extvpay', 'sp_req', 'http://127.0.0.1:18250/vpay/pay', 'G pay page', NOW()),
('gateway_extvpay', 'sp_rec', 'http://127.0.0.1:8082/vpay/return', 'G page and notify URL', NOW()),
('gateway_extvpay', 'sp_version', 'vpay1001', 'G version', NOW()),
('gateway_extvpay', 'valid_amt', '10,20,30,50', 'G amounts (yuan)', NOW()),
('gateway_extvpay', 'valid_card_type', '1,2', 'G card types', NOW()),
('gateway_extvpay', 'fee_rate', '0.4', 'G fee rate', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_thunderpay', 'thundercore_host', '127.0.0.1', 'A/A1 ledger server (109)', NOW()),
('gateway_thunderpay', 'thundercore_port', '18600', 'A/A1 ledger server port', NOW()),
('gateway_thunderpay', 'thundercore_charset', 'UTF-8', 'A/A1 ledger charset', NOW()),
('gateway_thunderpay', 'thundercore_biz_no', '999999', 'A/A1 ledger caller (xlthundercore.bizinfo)', NOW()),
('gateway_thunderpay', 'thundercore_biz_key', 'YOUR_BIZ_KEY_HEX', 'A/A1 ledger caller key', NOW()),
('gateway_thunderpay', 'thundercore_query_biz_no', '999999', 'A/A1 ledger caller of the order query (repair task)', NOW()),
('gateway_thunderpay', 'thundercore_query_biz_key', 'YOUR_BIZ_KEY_HEX', 'A/A1 ledger query key', NOW()),
('gateway_thunderpay', 'thundercore_pwd_url', 'http://127.0.0.1:18250/thunder', 'A1 pay-password check', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_mycardbillingpay', 'auth_service_url', 'http://127.0.0.1:18250/mycard/billing/auth?ServiceId=%s&TradeSeq=%s&Amount=%s', 'Q3 auth code (service, order, amount)', NOW()),
('gateway_mycardbillingpay', 'billing_url', 'http://127.0.0.1:18250/mycard/billing/pay?AuthCode=%s', 'Q3 pay page', NOW()),
('gateway_mycardbillingpay', 'query_url', 'http://127.0.0.1:18250/mycard/billing/query?AuthCode=%s', 'Q3 trade query', NOW()),
('gateway_mycardbillingpay', 'confirm_url', 'http://127.0.0.1:18250/mycard/billing/confirm?CPMemberId=%s&AuthCode=%s', 'Q3 payment confirm', NOW()),
('gateway_mycardbillingpay', 'fee_rate', '0.2', 'Q3 fee rate', NOW()),
('gateway_mycardbillingpay_serviceid', 'MCSVC001', 'Y', 'Q3 valid service id', NOW()),
('gateway_mycardmemberpay', 'auth_service_url', 'http://127.0.0.1:18250/mycard/member/auth', 'Q2 auth code', NOW()),
('gateway_mycardmemberpay', 'login_service_url', 'http://127.0.0.1:18250/mycard/member/login', 'Q2 member login page', NOW()),
('gateway_mycardmemberpay', 'cost_list_render_url', 'http://127.0.0.1:18250/mycard/member/cost', 'Q2 point deduction', NOW()),
('gateway_mycardmemberpay', 'query_url', 'http://127.0.0.1:18250/mycard/member/query', 'Q2 trade query', NOW()),
('gateway_mycardmemberpay', 'login_notice_url', 'http://127.0.0.1:8082/mycardmember/page', 'Q2 login result URL', NOW()),
('gateway_mycardmemberpay', 'factory_id', 'MCF001', 'Q2 factory id', NOW()),
('gateway_mycardmemberpay', 'factory_service_id', 'MCFSVC01', 'Q2 factory service id', NOW()),
('gateway_mycardmemberpay', 'fee_rate', '0.2', 'Q2 fee rate', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_baiduwallet', 'sp_no', 'BDSP0001', 'E5/E4 merchant', NOW()),
('gateway_baiduwallet', 'key', 'baiduspkey000001', 'E5/E4 MD5 key', NOW()),
('gateway_baiduwallet', 'fee_rate', '0.01', 'E5/E4 fee rate', NOW()),
('gateway_baiduwallet', 'desk_url', 'http://127.0.0.1:18250/baidu/desk', 'E5 cashier desk', NOW()),
('gateway_baiduwallet', 'iframe_url', 'http://127.0.0.1:18250/baidu/iframe', 'E4 quick pay frame', NOW()),
('gateway_baiduwallet', 'return_url', 'http://127.0.0.1:8082/baidu/return', 'E5/E4 notify URL', NOW()),
('gateway_baiduwallet', 'page_url', 'http://127.0.0.1:8082/baidu/page', 'E5/E4 browser return URL', NOW()),
('gateway_baiduwallet', 'query_url', 'http://127.0.0.1:18250/baidu/query', 'E5/E4 order query (repair task)', NOW()),
('gateway_baiduwallet', 'new_user_url', 'http://127.0.0.1:18250/baidu/newuser', '/baidu/newUser query', NOW()),
('gateway_baiduwallet', 'pay_type_relationship', 'E5:2|E4:1', 'Baidu pay_type of each pay type', NOW()),
('gateway_baiduwallet', 'activity_id', 'BDACT01', 'activity id (extend_param activity=)', NOW()),
('gateway_baiduwallet', 'activity_sp_no', 'BDSP0002', 'activity merchant (also asked by /baidu/newUser)', NOW()),
('gateway_baiduwallet', 'activity_key', 'baiduspkey000002', 'activity MD5 key', NOW()),
('gateway_baiduwallet', 'activity_fee_rate', '0', 'activity fee rate', NOW()),
('gateway_baiduwallet', 'activity_desk_url', 'http://127.0.0.1:18250/baidu/desk', 'activity cashier desk', NOW()),
('gateway_baiduwallet', 'activity_iframe_url', 'http://127.0.0.1:18250/baidu/iframe', 'activity quick pay frame', NOW()),
('gateway_baiduwallet', 'activity_return_url', 'http://127.0.0.1:8082/baidu/return', 'activity notify URL', NOW()),
('gateway_baiduwallet', 'activity_page_url', 'http://127.0.0.1:8082/baidu/page', 'activity browser return URL', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_audiopay', 'ek_url', 'http://127.0.0.1:18250/audio/ek', 'AU encrypt key URL', NOW()),
('gateway_audiopay', 'dk_url', 'http://127.0.0.1:18250/audio/dk', 'AU decrypt key URL', NOW()),
('gateway_audiopay', 'eft_url_page', 'http://127.0.0.1:18250/audio/page', 'AU pay page', NOW()),
('gateway_audiopay', 'eft_url_iframe', 'http://127.0.0.1:18250/audio/iframe', 'AU pay frame', NOW()),
('gateway_audiopay', 'gk_id', 'AUGK0001', 'AU GKID', NOW()),
('gateway_audiopay', 'mch_id', 'AUMCH001', 'AU merchant', NOW()),
('gateway_audiopay', 'iv', 'audiopayiv000001', 'AU AES IV', NOW()),
('gateway_audiopay', 'white_ip', '127.0.0.1', 'AU notify IPs', NOW()),
('gateway_audiopay', 'product', 'AUP10:1000,AUP20:2000', 'AU product code:amount (fen)', NOW()),
('gateway_audiopay', 'pay_method', '1,2', 'AU pay methods', NOW()),
('gateway_audiopay', 'page_type', '1,2', 'AU page types (1 page, 2 frame)', NOW()),
('gateway_audiopay', 'fee_rate', '0.5', 'AU fee rate', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_shengpay', 'pay_url', 'http://127.0.0.1:18250/shengpay/pay', 'E1 cashier', NOW()),
('gateway_shengpay', 'notify_url', 'http://127.0.0.1:8082/shengpay/return', 'E1 notify URL', NOW()),
('gateway_shengpay', 'page_url', 'http://127.0.0.1:8082/shengpay/page', 'E1 browser return URL', NOW()),
('gateway_shengpay', 'charset', 'UTF-8', 'E1 charset', NOW()),
('gateway_shengpay', 'biz_key', 'shengpaykey00001', 'E1 MD5 key', NOW()),
('gateway_shengpay', 'pay_version', 'V4.1.1.1.1', 'E1 pay version', NOW()),
('gateway_shengpay', 'pay_vname', 'B2CPayment', 'E1 pay service name', NOW()),
('gateway_shengpay', 'query_version', 'V4.3.1.1.1', 'E1 query version (repair task)', NOW()),
('gateway_shengpay', 'query_vname', 'QUERY_ORDER_REQUEST', 'E1 query service name', NOW()),
('gateway_shengpay', 'sender_no', 'SP10001', 'E1 merchant (sender) number', NOW()),
('gateway_shengpay', 'sign_type', 'MD5', 'E1 sign type', NOW()),
('gateway_shengpay', 'defalut_sft_pay_type', 'PT001', 'E1 default Shengpay pay type', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_arsoft', 'pay_url', 'http://127.0.0.1:18250/arsoft/pay', 'AS/AT/AQ/AR order', NOW()),
('gateway_arsoft', 'confirm_url', 'http://127.0.0.1:18250/arsoft/confirm', 'verify-code confirm', NOW()),
('gateway_arsoft', 'un_subscriber_url', 'http://127.0.0.1:18250/arsoft/unsubscribe', 'monthly unsubscribe', NOW()),
('gateway_arsoft', 'before_pay_url', 'http://127.0.0.1:18250/arsoft/beforepay', 'phone reachability', NOW()),
('gateway_arsoft', 'query_pay_url', 'http://127.0.0.1:18250/arsoft/query', 'AS order query (repair task)', NOW()),
('gateway_arsoft', 'noti_url', 'http://127.0.0.1:8082/arsoft/return', 'ArSoft notify URL', NOW()),
('gateway_arsoft', 'auto_pay_monthly_notify_url', 'http://127.0.0.1:8082/testnotice?ext1=0&ext2=Y', 'merchant notify URL of monthly renewals', NOW()),
('gateway_arsoft', 'merc_id', 'ASMERC001', 'ArSoft merchant', NOW()),
('gateway_arsoft', 'key', 'arsoftkey0000001', 'ArSoft MD5 key', NOW()),
('gateway_arsoft', 'app_id', 'ASAPP001', 'ArSoft app id', NOW()),
('gateway_arsoft', 'app_level', '1', 'app level', NOW()),
('gateway_arsoft', 'pay_code', 'ASPC001', 'pay code', NOW()),
('gateway_arsoft', 'user_level', '0', 'user level', NOW()),
('gateway_arsoft', 'apn_type', '1', 'apn type', NOW()),
('gateway_arsoft', 'site_type', '0', 'site type (0 SMS)', NOW()),
('gateway_arsoft', 'scheme', '1', 'scheme (1 SMS)', NOW()),
('gateway_arsoft', 'ver', '2.0', 'version', NOW()),
('gateway_arsoft', 'ver3', '3.0', 'version of the reachability call', NOW()),
('gateway_arsoft', 'order_amt', '1000', 'the one amount (fen)', NOW()),
('gateway_arsoft', 'mobile_numbers', '134,135,136,137,138,139,150,151,152,157,158,159,182,183,187,188', 'China Mobile prefixes', NOW()),
('gateway_arsoft', 'union_numbers', '130,131,132,155,156,185,186', 'China Unicom prefixes', NOW()),
('gateway_arsoft', 'telecom_numbers', '133,153,180,181,189', 'China Telecom prefixes', NOW()),
('gateway_arsoft', 'fail_times_limit', '3', 'verify-code tries', NOW()),
('gateway_arsoft', 'fee_rate', '0.3', 'fee rate', NOW());

-- risk control (060-062; 002's RiskControlTask/ResultMapper, 037's mappers)
CREATE TABLE IF NOT EXISTS risk_control_task (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_name VARCHAR(64) NOT NULL,
    rule_value TEXT COMMENT 'Velocity rule: SUCCESS|FAIL|IGNORE||code||msg',
    task_desc VARCHAR(255),
    task_data_provider VARCHAR(64) COMMENT 'source data provider id, e.g. payOrder',
    task_params VARCHAR(512) COMMENT 'a=b&c=d',
    in_use VARCHAR(4) COMMENT '1 scheduled, 0 not',
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_risk_control_task (task_name)
);
CREATE TABLE IF NOT EXISTS risk_control_result (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_name VARCHAR(64) NOT NULL,
    data_id VARCHAR(64) NOT NULL,
    data BLOB COMMENT 'the serialized data, evaluated again by the recheck',
    pay_type VARCHAR(16),
    error_code VARCHAR(16),
    result_value VARCHAR(16) COMMENT 'FAIL, SUCCESS',
    result_desc VARCHAR(2048),
    alarm_level VARCHAR(16) COMMENT 'RECHECK, ALARM_NOW, RECHECK_SUCCESS',
    fail_count INT,
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_risk_control_result (data_id, task_name),
    KEY idx_risk_control_result_value (result_value, alarm_level)
);
CREATE TABLE IF NOT EXISTS risk_control_statistic (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL,
    balance_date VARCHAR(10) NOT NULL,
    success_count INT NOT NULL DEFAULT 0,
    fail_count INT NOT NULL DEFAULT 0,
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_risk_control_statistic (task_no, balance_date)
);
CREATE TABLE IF NOT EXISTS risk_control_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL,
    task_name VARCHAR(128),
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_risk_control_config (task_no)
);
CREATE TABLE IF NOT EXISTS risk_control_task_rule (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_no VARCHAR(64) NOT NULL,
    rule_no VARCHAR(64) NOT NULL,
    rule_order INT NOT NULL DEFAULT 1,
    in_use TINYINT(1) NOT NULL DEFAULT 1,
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_risk_control_task_rule (task_no, rule_order)
);
CREATE TABLE IF NOT EXISTS evaluator_rule (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    rule_no VARCHAR(64) NOT NULL,
    rule_value TEXT COMMENT 'Velocity rule: status||code||msg (status 1 success, 0 fail)',
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    UNIQUE KEY uk_evaluator_rule (rule_no)
);
CREATE TABLE IF NOT EXISTS evaluator_result (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    data_id VARCHAR(64) NOT NULL,
    task_no VARCHAR(64) NOT NULL,
    rule_no VARCHAR(64),
    rule_result INT,
    rule_order INT,
    remark VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_evaluator_result (data_id, task_no)
);
-- the last pay_order id checked by the source data provider payOrder (task parameter idKey)
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('risk_control', 'pay_order_id_wait', '0', 'last pay_order id checked (risk tasks over waiting orders)', NOW()),
('risk_control', 'pay_order_id_ok', '0', 'last pay_order id checked (risk tasks over paid orders)', NOW()),
('risk_control', 'pay_order_id_fail', '0', 'last pay_order id checked (risk tasks over failed orders)', NOW());

-- pay types JD, JS, J5, JP, JC (JD family), LT (Unicom), W6 (WeChat scan, direct), J2 (19pay wireless):
-- providers at the stand-in stubs/payprovider (127.0.0.1:18250), notify/page URLs at the gateway (127.0.0.1:8082);
-- keys match stubs/payprovider's payprovider.properties. The RSA key files (a test pair, no real key) lie in sql/jdpay,
-- named relative to the root, where the gateway starts.
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_jdpay', 'server_pay_url', 'http://127.0.0.1:18250/jdpay', 'JD WAP server (form posts to /nPay.htm)', NOW()),
('gateway_jdpay', 'server_query_url', 'http://127.0.0.1:18250/jdpay/query', 'JD order query URL (repair task)', NOW()),
('gateway_jdpay', 'server_refund_url', 'http://127.0.0.1:18250/jdpay/refund', 'JD refund URL (unused)', NOW()),
('gateway_jdpay', 'success_call_back_url', 'http://127.0.0.1:8082/jdpay/page', 'browser return URL', NOW()),
('gateway_jdpay', 'notify_url', 'http://127.0.0.1:8082/jdpay/return', 'async notify URL', NOW()),
('gateway_jdpay', 'merchant_num', '110000001', 'JD merchant numbers, by index of merchant_biz_no', NOW()),
('gateway_jdpay', 'merchant_biz_no', '000009001', 'business numbers served by JD WAP', NOW()),
('gateway_jdpay', 'rate_of_charge', '0.006', 'fee rate', NOW()),
('gateway_jdpay', 'merchant_rsa_private_key_file_path', 'sql/jdpay/jdpay_test_rsa_private_key.pem', 'merchant RSA private key (PKCS#8 PEM)', NOW()),
('gateway_jdpay', 'merchant_rsa_public_key_file_path', 'sql/jdpay/jdpay_test_rsa_public_key.pem', 'RSA public key (X.509 PEM)', NOW()),
('gateway_jdpay', 'merchant_md5_key', 'jdpaymd5key00001', 'notify MD5 key', NOW()),
('gateway_jdpay', 'merchant_des_key', 'Q3v8kN2dF0pX7sLw1mZr9TbYcH4uJ6eA', 'DES/3DES key (Base64)', NOW()),
('gateway_jdpaycode', 'jdpay_code_url', 'http://127.0.0.1:18250/jdpaycode/qrcode', 'QR order URL (fetch type URL/CONTENT)', NOW()),
('gateway_jdpaycode', 'jdpay_code_img', 'http://127.0.0.1:18250/jdpaycode/qrcode', 'QR order URL (fetch type BINARY)', NOW()),
('gateway_jdpaycode', 'jdpay_code_query', 'http://127.0.0.1:18250/jdpaycode/query', 'QR order query (unused)', NOW()),
('gateway_jdpaycode', 'notify_url', 'http://127.0.0.1:8082/jdpaycode/return', 'async notify URL', NOW()),
('gateway_jdpaycode', 'merchant_no', '120000001', 'JD QR merchant', NOW()),
('gateway_jdpaycode', 'code_expire_time', '30', 'QR code life (minutes)', NOW()),
('gateway_jdpaycode', 'key', 'jdpaycodekey0001', 'MD5 key', NOW()),
('gateway_jdpaycode', 'fee', '0.006', 'fee rate', NOW()),
('gateway_jdpay_h5', 'pay_h5_url', 'http://127.0.0.1:18250/jdpay/online/h5', 'JD H5 pay form URL (J5)', NOW()),
('gateway_jdpay_h5', 'pay_pc_url', 'http://127.0.0.1:18250/jdpay/online/pc', 'JD PC pay form URL (JP)', NOW()),
('gateway_jdpay_h5', 'notify_url', 'http://127.0.0.1:8082/jdpayh5/return', 'async notify URL', NOW()),
('gateway_jdpay_h5', 'page_return_url', 'http://127.0.0.1:8082/jdpayh5/page', 'browser return URL', NOW()),
('gateway_jdpay_h5', 'query_url', 'http://127.0.0.1:18250/jdpay/online/query', 'query URL (unused)', NOW()),
('gateway_jdpay_h5', 'version', 'V2.0', 'interface version', NOW()),
('gateway_jdpay_h5', 'biz_nos', '000009001', 'business numbers, by index of merchant_nos', NOW()),
('gateway_jdpay_h5', 'merchant_nos', '110000002', 'JD online merchant', NOW()),
('gateway_jdpay_h5', 'des_key', 'Q3v8kN2dF0pX7sLw1mZr9TbYcH4uJ6eA', '3DES key (Base64)', NOW()),
('gateway_jdpay_h5', 'public_key', 'MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCtZONPLPbSJZmH+vWr9rt4Ko4Hk3VTehnYPb5ioWwfp33SA0eLwNWturgzJNMzCozRyyOBkk+H+ItdqJHY/JctaSsdwF7Fay7ALBhjuQ9uwVrYn9HtaSXtWyOu2Z+1hxjgyxgsRxCbqPGJmnQVRSgxC3tmatWdDoZO+CfZMdhMmwIDAQAB', 'RSA public key (Base64 X.509, test pair of sql/jdpay)', NOW()),
('gateway_jdpay_h5', 'private_key', 'MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAK1k408s9tIlmYf69av2u3gqjgeTdVN6Gdg9vmKhbB+nfdIDR4vA1a26uDMk0zMKjNHLI4GST4f4i12okdj8ly1pKx3AXsVrLsAsGGO5D27BWtif0e1pJe1bI67Zn7WHGODLGCxHEJuo8YmadBVFKDELe2Zq1Z0Ohk74J9kx2EybAgMBAAECgYEApSBLCP+9HmwIRmNMyrNx3QJJuBVJynGhYzmJscwgeBS90d6lqAXAeG41NR+Asj791F0sNxzq+IZN0qfSHV6PaHCc7L09mxw/p0Eax/3jtFvOpQbU1G//hypmkYjjPVFuDo64pqc2C0+nPCg4yiV2N95Z0VCObXQCSCx+ewEAOAECQQDnCHqDBmkfKFt6LSUYQEoMF5gT4xqyBZJZDRvBrzL3wzfdiTvIi7pxyknTGhMPdEYZISVtsPhZ3kZWgbX0jPEBAkEAwCHUAlG21xSJzgQUm1jKLPkWr6CMPlIv8rDzAvwEy/YfEoKpSbfYpNtuxViWgRu8h1apfgnTcITOklzymDFhmwI/QPoherhS2HCBSdtok2mBaeU44F7/IxJuFp2ZMOAVdZlyHNx78+tYhKhgGv86XR5WmLq5zB/5uUzKe4n/osgBAkAdexNU58Tua7BZdDbVP2KGVBIvEKt0RJgm3Q/svU7fHPzXkkT3ksYjRahRj65IUUE0Yw/OzyMqeLZZrvlqcOlRAkEA4vBCC0TscnEZIkf8MygJ+DQXv9USFbkbSwOXDymBSXvekjOUEYaHZ49ls1DaWIHKry8i6OyUzI/VIqErESMNcg==', 'RSA private key (Base64 PKCS#8, test pair of sql/jdpay)', NOW()),
('gateway_jdpay_h5', 'currency', 'CNY', 'currency', NOW()),
('gateway_jdpay_h5', 'expire_time', '600', 'order life (seconds)', NOW()),
('gateway_jdpay_h5', 'order_type', '1', 'order type', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_unicommobilepay', 'url', 'http://127.0.0.1:18250/unicom/check', 'phone check (new API, other1=xllt)', NOW()),
('gateway_unicommobilepay', 'wow_query_url', 'http://127.0.0.1:18250/unicom/wowcheck', 'phone check (old API)', NOW()),
('gateway_unicommobilepay', 'fee_url', 'http://127.0.0.1:18250/unicom/fee', 'fee request: the payer gets an SMS code', NOW()),
('gateway_unicommobilepay', 'callback_url', 'http://127.0.0.1:18250/unicom/callback', 'confirmation with the SMS code', NOW()),
('gateway_unicommobilepay', 'query_url', 'http://127.0.0.1:18250/unicom/query', 'order query (repair task)', NOW()),
('gateway_unicommobilepay', 'pid', 'LTPID0001', 'partner id', NOW()),
('gateway_unicommobilepay', 'svcid', 'LTSVC0001', 'service id', NOW()),
('gateway_unicommobilepay', 'key', 'unicomkey0000001', 'MD5 key', NOW()),
('gateway_unicommobilepay', 'authority_key', 'unicomauth000001', 'authority key', NOW()),
('gateway_unicommobilepay', 'pay_fee', '2500', 'the one order amount (fen)', NOW()),
('gateway_unicommobilepay', 'rate_of_charge', '0.03', 'fee rate', NOW()),
('gateway_unicommobilepay', 'ok_order_mobile_monthly_limit', '3', 'paid orders a phone a month', NOW()),
('gateway_unicommobilepay', 'ok_order_amount_account_monthly_limit_fen', '10000', 'paid amount an account a month (fen)', NOW()),
('gateway_unicommobilepay', 'order_account_daily_limit', '10', 'orders an account a day', NOW()),
('gateway_unicommobilepay', 'ok_order_account_monthly_limit', '3', 'paid orders an account a month', NOW()),
('gateway_unicommobilepay', 'unicom_mobile_number_sections', '130,131,132,145,155,156,166,175,176,185,186', 'Unicom number sections', NOW()),
('gateway_unicommobilepay', 'mobile_black_list', '18600000009', 'refused phones', NOW()),
('gateway_unicommobilepay', 'ip_black_list', '', 'refused client IPs', NOW()),
('gateway_unicommobilepay', 'ip_white_list', '', 'allowed client IPs', NOW()),
('gateway_unicommobilepay', 'forbidden_area_list', '', 'refused area codes (digits 4-7 of the phone)', NOW()),
('gateway_unicommobilepay', 'user_black_list', '', 'refused user names', NOW()),
('gateway_unicommobilepay', 'bizno_remote', '', 'remote business numbers', NOW()),
('gateway_unicommobilepay', 'bizno_local', '', 'local business numbers', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_wechat_web', 'appid', 'wx0000000000000001', 'app ids (comma list, by index with mch_id and key)', NOW()),
('gateway_wechat_web', 'mch_id', '1900000001', 'merchant ids', NOW()),
('gateway_wechat_web', 'key', 'wechatkey0000000000000000000001', 'MD5 keys (as the config centre wechat.<appid>.secret_key)', NOW()),
('gateway_wechat_web', 'wechat_notify_url', 'http://127.0.0.1:8082/wechat/return', 'async notify URL', NOW()),
('gateway_wechat_web', 'fee_type', 'CNY', 'currency', NOW()),
('gateway_wechat_web', 'trade_type', 'NATIVE', 'trade type', NOW()),
('gateway_wechat_web', 'num', '1', 'number of merchants', NOW());
INSERT IGNORE INTO config_info (group_id, property_key, property_value, remark, create_time) VALUES
('gateway_ext19pay_wireless', 'merchant_id', '19PAYWL01', 'J2 merchant', NOW()),
('gateway_ext19pay_wireless', 'merchant_key', 'ext19paywlkey001', 'J2 MD5 key (first 8 bytes: card number DES key)', NOW()),
('gateway_ext19pay_wireless', 'pay_url', 'http://127.0.0.1:18250/19paywl/pay', 'J2 direct card charge', NOW()),
('gateway_ext19pay_wireless', 'query_url', 'http://127.0.0.1:18250/19paywl/query', 'J2 order query (repair task)', NOW()),
('gateway_ext19pay_wireless', 'notify_url', 'http://127.0.0.1:8082/19paywl/return', 'J2 notify URL', NOW()),
('gateway_ext19pay_wireless', 'pm_id', 'WXJFK', 'J2 pm_id', NOW()),
('gateway_ext19pay_wireless', 'pc_id', 'WXJFK00010001', 'J2 pc_id', NOW()),
('gateway_ext19pay_wireless', 'fee_rate', '0.05', 'J2 fee rate', NOW());
