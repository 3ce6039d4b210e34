/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.service.corp;

import com.dingtalk.open.client.api.model.corp.Department;
import com.dingtalk.open.client.common.ServiceException;

import java.util.List;

public interface CorpDepartmentService {

    /** parentDeptId null lists every department. */
    List<Department> getDeptList(String accessToken, String parentDeptId) throws ServiceException;
}
