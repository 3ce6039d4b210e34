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
    success_count INT NOT NULL DEFAULT 0,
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

-- issue 15 pay types (A/A1, AS/AT/AQ/AR, AU, E5/E4, C2/D2/R2, S2, HY, T, H, G, Q3, Q2, E1): providers at the stand-in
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
('gateway_qishun', 'fee_rate', '0.3', 'H fee rate', NOW());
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
