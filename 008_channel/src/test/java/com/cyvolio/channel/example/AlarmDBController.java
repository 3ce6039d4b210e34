/*
 * Two endpoints beside the repositories' own paths. updateStatus changes alarmed on each loaded
 * entity without calling save; the change is written when the @Transactional method commits,
 * because the open transaction manages those entities. getByIds returns the contacts found for the
 * given ids.
 */
package com.cyvolio.channel.example;

import com.cyvolio.channel.example.entity.AlarmData;
import com.cyvolio.channel.example.entity.Contact;
import com.cyvolio.channel.example.repository.AlarmDataRepository;
import com.cyvolio.channel.example.repository.ContactRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** The two paths beside the repositories' own that 006's AlarmDataClient and ContactClient call. */
@RestController
public class AlarmDBController {

	@Autowired
	private AlarmDataRepository alarmDataRepository;

	@Autowired
	private ContactRepository contactRepository;

	@PostMapping("/alarmDatas/updateStatus")
	@Transactional
	public void updateStatus(@RequestParam("status") boolean status, @RequestParam("ids") List<Long> ids) {
		// Ids with no row are skipped without error, because findAll returns only the rows that
		// exist.
		for (AlarmData data : alarmDataRepository.findAll(ids)) {
			data.setAlarmed(status);
		}
	}

	@GetMapping("/contacts/getByIds")
	public List<Contact> getByIds(@RequestParam("ids") List<Long> ids) {
		return contactRepository.findAll(ids);
	}
}
